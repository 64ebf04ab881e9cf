/*
 * QueryParams subclass whose getPath override returns the constant path "forum_rule_click", with
 * an inferred String type.
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumRuleClickEvent : QueryParams() {
    override fun getPath() = "forum_rule_click"
}
