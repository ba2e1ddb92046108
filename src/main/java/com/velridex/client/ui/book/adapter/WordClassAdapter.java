/*
 * Shows the sections of one book unit as rows with a lesson number, a name and a status. Completed
 * sections show "完成" in green, and the others show "进行" in blue. A click on a row's container is
 * reported as a child click, which the owning adapter turns into navigation.
 */
package com.velridex.client.ui.book.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.book.BookPathBean;

import java.util.List;

public class WordClassAdapter extends BaseQuickAdapter<BookPathBean.DataBean.BookSections, BaseViewHolder> {

	/**
	 * These view fields are filled only by WordClassAdapter_ViewBinding. convert does not read
	 * them and writes through the row holder instead.
	 */
	public TextView tvClassName;
	public TextView tvClassNum;
	public TextView tvClassStatus;

	public WordClassAdapter(List<BookPathBean.DataBean.BookSections> mBeans) {
		super(R.layout.item_book_detail_sub, mBeans);
	}

	@Override
	public void convert(@NonNull BaseViewHolder holder, BookPathBean.DataBean.BookSections item) {
		holder.setText(R.id.tv_class_num, item.getTitle());//课次
		holder.setText(R.id.tv_class_name, item.getName());//课程内容
		if (item.isComplete()){
			holder.setText(R.id.tv_class_status,"完成");
			holder.setTextColor(R.id.tv_class_status,Color.parseColor("#1ecb9a"));
		}else {
			holder.setText(R.id.tv_class_status,"进行");
			holder.setTextColor(R.id.tv_class_status,Color.parseColor("#5193ff"));
		}
		// Registering rl_class_all for child clicks lets the adapter's OnItemChildClickListener
		// receive the section's position.
		holder.addOnClickListener(new int[]{R.id.rl_class_all});
	}
}
