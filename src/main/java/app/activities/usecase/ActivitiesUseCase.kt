/*
 * Builds the activities screen model by fetching dated user activities, UI data and facilities
 * concurrently on the injected dispatcher, then merging the three results. All requests start
 * before any is awaited, so the wait is roughly that of the slowest one.
 */
package app.activities.usecase

import activities.model.ActivitiesScreenModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.activities.repository.ActivitiesByDateRepository
import app.activities.repository.ActivitiesRepository
import app.activities.repository.FacilitiesRepository
import usecase.UseCase

class ActivitiesUseCase @Inject constructor(
    private val userInterfaceRepository: ActivitiesRepository,
    private val activitiesRepository: ActivitiesByDateRepository,
    private val facilitiesRepository: FacilitiesRepository,
    private val dispatcher: CoroutineDispatcher
) : UseCase<ActivitiesUseCaseParams, ActivitiesScreenModel>(dispatcher) {

    override suspend fun execute(parameters: ActivitiesUseCaseParams): ActivitiesScreenModel =
        withContext(dispatcher) {

            // Each async starts at once inside the withContext scope; if any request fails, the
            // others are cancelled and the failure is rethrown from execute.
            val userDataRequest = async { activitiesRepository.getActivitiesByDate(parameters.date) }
            val uiDataRequest = async { userInterfaceRepository.getActivitiesUI() }
            val facilitiesRequest = async { facilitiesRepository.getFacilities() }

            val userData = userDataRequest.await()
            val uiData = uiDataRequest.await()
            val facilitiesData = facilitiesRequest.await()

            // A null result from the by-date lookup leaves userFacilities, dates and selectedDate
            // null, while facilities and UI data are still filled in.
            ActivitiesScreenModel(
                facilities = facilitiesData,
                uiData = uiData,
                userFacilities = userData?.userFacilities,
                dates = userData?.dates,
                selectedDate = userData?.selectedDate
            )
        }
}
