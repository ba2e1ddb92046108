/*
 * Shows the options of one practice question and reports the answer through EventBus as a
 * NextQuestionEvent. questionType picks the row kind: 9 uses the writing holder, and lower values
 * use option rows. Option rows are styled from selectedPosition. A value of -1 resets them to
 * neutral. Any other value marks the picked row right or wrong and highlights correct rows. The
 * answer is posted once per pick, guarded by answerPosted. Writing rows load stroke data into a
 * SignatureView1 and post events from its callback. The caller sets selectedPosition and
 * questionType and then refreshes the list.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.module.fifty.WordPathData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringHelper;

public class FiftyPracticeAdapter extends BaseAdapter<FiftyWordPracticeBean.DataBean.OptionsBean, BaseViewHolder> {

    /**
     * -1 means no option is picked; any other value is the index of the picked row. The field
     * starts at 0, which the bind code treats as a pick of row 0.
     */
    public int selectedPosition;
    public int questionType;
    /**
     * Latch that stops a second event for the same pick; it is set when an event is posted and
     * cleared only when a row is bound with selectedPosition == -1.
     */
    private boolean answerPosted;

    @Override
    public void bindView(BaseViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // An option whose text contains ".mp3" is an audio option: its text is hidden and the
            // play icon is shown instead.
            if (getDataList().get(position).getOption().contains(".mp3")) {
                viewHolder.tvOptions.setVisibility(View.GONE);
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvOptions.setVisibility(View.VISIBLE);
                viewHolder.ivPlay.setVisibility(View.GONE);
                viewHolder.tvOptions.setText(getDataList().get(position).getOption() + "");
            }

            if (selectedPosition != -1) {
                // This runs on every bind of the picked row, but the NextQuestionEvent is
                // posted only once per pick. Green marks right, red marks wrong.
                if (selectedPosition == position) {
                    if (getDataList().get(selectedPosition).isCorrect()) {//正确
                        if (!answerPosted) {
                            answerPosted = true;
                            EventBus.getDefault().post(new NextQuestionEvent(true, getDataList().get(position).getType()));
                        }
                        viewHolder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_right);
                        if (getDataList().get(position).getOption().contains(".mp3")) {
                            viewHolder.ivPlay.setImageResource(R.drawable.paly_correct_190805);
                        }
                        viewHolder.tvOptions.setTextColor(Color.parseColor("#51dc8e"));
                        viewHolder.ivIsright.setVisibility(View.VISIBLE);
                    } else {//错误
                        if (!answerPosted) {
                            answerPosted = true;
                            EventBus.getDefault().post(new NextQuestionEvent(false, getDataList().get(position).getType()));
                        }

                        viewHolder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_error);
                        if (getDataList().get(position).getOption().contains(".mp3")) {
                            viewHolder.ivPlay.setImageResource(R.drawable.play_error_190805);
                        }
                        viewHolder.tvOptions.setTextColor(Color.parseColor("#fc6464"));
                        viewHolder.ivIsright.setVisibility(View.GONE);
                    }
                } else {
                    // Unpicked rows are changed only if they are correct, so a wrong pick also
                    // reveals the right answer; wrong unpicked rows keep their current styling.
                    if (getDataList().get(position).isCorrect()) {
                        viewHolder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_right);
                        if (getDataList().get(position).getOption().contains(".mp3")) {
                            viewHolder.ivPlay.setImageResource(R.drawable.paly_correct_190805);
                        }
                        viewHolder.tvOptions.setTextColor(Color.parseColor("#51dc8e"));
                        viewHolder.ivIsright.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // This reset is the only place the latch is rearmed, so each new question must
                // bind at least one row with -1 before its pick can post an event.
                answerPosted = false;
                viewHolder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_normal);
                viewHolder.ivIsright.setVisibility(View.GONE);
                viewHolder.ivPlay.setImageResource(R.drawable.play1_190805);
                viewHolder.tvOptions.setTextColor(Color.parseColor("#101010"));
            }
        } else if (holder instanceof WriteViewHolder) {
            final WriteViewHolder writeHolder = (WriteViewHolder) holder;
            writeHolder.signWrite.clearAll();
            // The drawing area is the screen width minus 66dp; for example a 1080px-wide screen at
            // density 3 gives about 1080 − 198 = 882px.
            writeHolder.signWrite.getLayoutParams().height = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 66.0f);
            // The encoded stroke data is wrapped as {"data":…} so it parses into WordPathData's
            // data list.
            final WordPathData pathData = GsonUtil.fromJson(StringHelper.newBuilder("{\"data\":").append(getItem(position).getEncodedData()).append("}").toString(), WordPathData.class);
            // Loading runs 100 ms later and clears the canvas again first; nothing is loaded and
            // mode 8 is not set when parsing gave null or an empty list.
            writeHolder.signWrite.postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeHolder.signWrite.clearAll();
                    if (pathData != null && pathData.getData() != null && pathData.getData().size() > 0) {
                        writeHolder.signWrite.loadPathData(pathData);
                        writeHolder.signWrite.setMode(8);
                    }
                }
            }, 100);
            // Every error callback posts a failure, with no limit on repeats; success is posted
            // only when num reaches the last stroke's index, for example num 2 for three strokes.
            writeHolder.signWrite.setCallback(new SignatureView1.CommitCallback() {
                @Override
                public void doEroor(int erroeTime) {
                    EventBus.getDefault().post(new NextQuestionEvent(false));
                }

                @Override
                public void doRight(int num) {
                    if (num == pathData.getData().size() - 1) {
                        EventBus.getDefault().post(new NextQuestionEvent(true));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // type 9 uses the writing layout, lower types use the option list
        if (questionType == 9) {
            return 1;
        } else if (questionType < 9) {
            return 0;
        } else {
            // Types above 9 fall back to the base adapter's type; createCustomViewHolder returns
            // null for any view type other than 0, 1 and 2.
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ViewHolder(getView(R.layout.item_fifty_practice_rv, parent), getItemClickListener());
            case 1:
                return new WriteViewHolder(getView(R.layout.item_fifty_practice_write, parent), getItemClickListener());
            case 2:
                return new WriteViewHolder(getView(R.layout.item_fifty_practice_match, parent), getItemClickListener());
            default:
                return null;
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tvOptions;
        public ImageView ivIsright;
        public ImageView ivPlay;
        public RelativeLayout rlOptionsAll;

        public ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            // The bind must come first, because rlOptionsAll is null until ButterKnife fills it.
            ButterKnife.bind(this, view);
            // The whole row area forwards its clicks to this holder, which handles them as the
            // BaseViewHolder passed the item listener.
            rlOptionsAll.setOnClickListener(this);
        }
    }

    public class WriteViewHolder extends BaseViewHolder {
        public SignatureView1 signWrite;

        public WriteViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            // No click handling is set up here; a writing row reports its outcome only through the
            // signWrite callback set in bindView.
            ButterKnife.bind(this, view);
        }
    }
}
