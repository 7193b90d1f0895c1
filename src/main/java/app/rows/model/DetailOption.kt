package app.rows.model

/** One option of a detail row, shown by its title. */
class DetailOption(val title: String?)
