/*
 * Kotlin no-argument function that, when invoked, passes the captured comment adapter and comment
 * bean to the activity's static replaceComments method.
 */
package unnamed;

public final class DubCommentRemoveAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    private final com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListCommentAdapter adapter;
    private final com.velridex.client.module.dub.DubCommentBean comment;

    public DubCommentRemoveAction(com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListCommentAdapter adapter, com.velridex.client.module.dub.DubCommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final kotlin.Unit invoke() {
        com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity.replaceComments(adapter, comment);
        // Returns null as the Unit result, so callers must not rely on getting Unit.INSTANCE back.
        return null;
    }
}
