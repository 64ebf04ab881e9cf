package app.core.estate.analytics.tracking.events.newbie

import app.params.QueryParams

/** Tracked when MainActivity shows the tutorial dialog. */
class TutorialShowEvent : QueryParams() {
    override fun getPath(): String = "newbie_tutorial_show"
}
