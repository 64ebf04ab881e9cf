package app.estimate.history.map

/** The estimate's small map (house location and search radius) is the history's map row model. */
typealias MapMarker = ui.estimate.history.model.HistoryHouseMapModel
