/*
 * Adapter child-click listener that forwards the clicked position to
 * OrderCancelReasonAdapter.onReasonClicked.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderCancelReasonAdapter;

public final class OrderCancelItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final OrderCancelReasonAdapter adapter;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Uses the adapter captured at construction, not the baseQuickAdapter argument, and
        // ignores the clicked view.
        this.adapter.onReasonClicked(i);
    }

    public OrderCancelItemClickListener(OrderCancelReasonAdapter orderCancelReasonAdapter) {
        this.adapter = orderCancelReasonAdapter;
    }
}
