package queries

import com.google.firebase.firestore.Query
import javax.inject.Inject

/**
 * The query that versioned data is read with: the version collection's query as it stands.
 */
class BaseQuery @Inject constructor() {
    fun query(query: Query): Query = query
}
