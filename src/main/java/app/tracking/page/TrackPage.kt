package app.tracking.page

/** The page a filter is opened from: the same values as MapFrom. */
typealias TrackPage = domain.source.MapFrom
