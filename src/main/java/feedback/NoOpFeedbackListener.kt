/*
 * Implements every FeedbackListener callback with an empty body, so each event is accepted and
 * ignored.
 */
package feedback

class NoOpFeedbackListener : FeedbackListener {

    override fun onAction() {}

    override fun onNavigateFrom(fromField: FeedbackField) {}

    override fun onIndexChanged(index: Int) {}

    override fun onFieldsChanged(list: List<*>?) {}

    override fun onScroll(scrollState: b0.b2_2) {}
}
