/*
 * Binds the answer options of one practice question into a list, using either a tappable option
 * row or a handwriting board depending on the question type stored on the adapter. selectOption
 * records a tapped row as both selected and playing, posts a NextQuestionEvent with that option's
 * correctness and type, and redraws. convert then gives the selected row a yes/no icon and
 * highlights the playing row. For handwriting questions, setResult shows the verdict icon and
 * clearSelection resets selection, playing and verdict together. The size and margin setters only
 * store values, so they apply from the next bind.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.widgets.writingboard.WritingBoard;
import com.velridex.client.widgets.writingboard.WritingState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FiftyBreakThroughAdapter extends BaseMultiItemQuickAdapter<FiftyGamePracticeBean.DataBean.OptionsBean, BaseViewHolder> {
    /**
     * Log tag passed to LogUtil.d from convert and the clear-button handler.
     */
    public String tag = "AdressAdapter";
    /**
     * Holds -1 when nothing is selected; that never equals a layout position, so no row shows a
     * verdict.
     */
    public int selectedPosition = -1;
    public int playingPosition = -1;
    public Typeface typeface;
    public int type = 0;
    /**
     * Verdict for the handwriting item: -1 hides the icon, 0 shows page_no and 1 shows page_yes.
     * Any other value leaves the icon as it was last bound.
     */
    public int result = -1;
    /**
     * Defaults are converted from dp to pixels once, at construction, with the application
     * context; the setters below take pixel values and replace them.
     */
    public int itemHeight = DensityUtil.dip2px(BaseApplication.getContext(), 30f);
    public int leftMargin = DensityUtil.dip2px(BaseApplication.getContext(), 7f);
    public int topMargin = DensityUtil.dip2px(BaseApplication.getContext(), 5f);
    public int rightMargin = DensityUtil.dip2px(BaseApplication.getContext(), 7f);
    public int bottomMargin = DensityUtil.dip2px(BaseApplication.getContext(), 6f);
    public int writingBoardSize = DensityUtil.dip2px(BaseApplication.getContext(), 6f);

    public FiftyBreakThroughAdapter(List<FiftyGamePracticeBean.DataBean.OptionsBean> data) {
        super(data);
        // The keys 0 and 1 must match the values getDefItemViewType returns, or the rows would get
        // no layout.
        addItemType(0, R.layout.item_fifty_break_through_rv);
        addItemType(1, R.layout.item_fifty_break_through_write);
        // If the font asset cannot be loaded, the exception is printed and typeface stays null, so
        // convert keeps the layout's own font.
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setResult(int result) {
        this.result = result;
        // Redraws every row so that the handwriting item rebinds and picks up the new verdict
        // icon.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Resetting all three fields returns every row to the unselected, unhighlighted and
        // no-verdict state on the following redraw.
        selectedPosition = -1;
        playingPosition = -1;
        result = -1;
        notifyDataSetChanged();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    // Types 7 to 10 are handwriting questions and use the writing board layout
    @Override
    public int getDefItemViewType(int position) {
        // The position is ignored, so every row in the list shares one layout, chosen only by the
        // adapter-wide type.
        switch (type) {
            case 7:
            case 8:
            case 9:
            case 10:
                return 1;
            default:
                return 0;
        }
    }

    public void setType(int type) {
        // Does not redraw, so a new type only affects rows bound after this call.
        this.type = type;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void selectOption(int position) {
        // Both fields are set even for an out-of-range position. For example, selectOption(2) with
        // four options posts option 2's correctness and type, then highlights row 2 and shows its
        // verdict.
        selectedPosition = position;
        playingPosition = position;
        // Only an index inside the list with a non-null item posts the event; a value such as -1
        // just clears the marks on redraw.
        if (position >= 0 && position < getItemCount()) {
            FiftyGamePracticeBean.DataBean.OptionsBean bean = (FiftyGamePracticeBean.DataBean.OptionsBean) getItem(position);
            if (bean != null) {
                EventBus.getDefault().post(new NextQuestionEvent(bean.isIsCorrect(), bean.getType()));
            }
        }
        notifyDataSetChanged();
    }

    public void setPlayingPosition(int playingPosition) {
        // Moves only the background highlight. It posts no event and leaves the selection and
        // verdict untouched.
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }

    public void setWritingBoardSize(int writingBoardSize) {
        this.writingBoardSize = writingBoardSize;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyGamePracticeBean.DataBean.OptionsBean item) {
        // The layout position is what gets compared against selectedPosition and playingPosition
        // below.
        final int position = helper.getLayoutPosition();
        FiftyGamePracticeBean.DataBean.OptionsBean bean = (FiftyGamePracticeBean.DataBean.OptionsBean) item;
        switch (helper.getItemViewType()) {
            case 1:
                final WritingBoard writingBoard = helper.getView(R.id.writing_board);
                final ImageView ivResult = helper.getView(R.id.iv_right);
                ImageView ivClear = helper.getView(R.id.iv_clear);
                // Clearing wipes this board and then rebinds all rows, which runs the board setup
                // below again.
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(tag, "ivClear");
                        writingBoard.clear();
                        notifyDataSetChanged();
                    }
                });
                writingBoard.setEraserType(WritingBoard.EraserType.TYPE_ALL);
                // These stroke settings go to the shared WritingState instance before resetPaint
                // is called on this board.
                WritingState.getInstance().setPaintWidth(10);
                WritingState.getInstance().setPaintColor(Color.BLACK);
                writingBoard.resetPaint();
                // Driven by the adapter-wide result rather than by the item, so every handwriting
                // row shows the same verdict.
                switch (result){
                    case -1:
                        ivResult.setVisibility(View.GONE);
                        break;
                    case 0:
                        ivResult.setVisibility(View.VISIBLE);
                        ivResult.setImageResource(R.drawable.page_no);
                        break;
                    case 1:
                        ivResult.setVisibility(View.VISIBLE);
                        ivResult.setImageResource(R.drawable.page_yes);
                        break;
                }
                writingBoard.setMulti(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) writingBoard.getLayoutParams();
                // The board is made square, writingBoardSize on each side, before initCanvas is
                // called with the new params.
                layoutParams.width = layoutParams.height = writingBoardSize;
                writingBoard.setLayoutParams(layoutParams);
                writingBoard.initCanvas();
                writingBoard.refresh();
                break;
            case 0:
                TextView tvOptions = helper.getView(R.id.tv_options);
                ImageView ivPlay = helper.getView(R.id.iv_play);
                ImageView ivResult2 = helper.getView(R.id.iv_isright);
                View bgView = helper.getView(R.id.v_bg);
                // Height and margins are reapplied on every bind because recycled views keep the
                // params of their previous use.
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
                relParams.height = itemHeight;
                LogUtil.d(tag, "itemHeight:" + itemHeight);
                relParams.rightMargin = rightMargin;
                relParams.leftMargin = leftMargin;
                relParams.topMargin = topMargin;
                relParams.bottomMargin = bottomMargin;
                bgView.setLayoutParams(relParams);
                // An option whose text contains ".mp3" is treated as audio: the play icon is shown
                // and the text hidden. Otherwise the text is shown, and blank when the option is
                // null or empty.
                if (!TextUtils.isEmpty(bean.getOption()) && bean.getOption().contains(".mp3")) {
                    ivPlay.setVisibility(View.VISIBLE);
                    tvOptions.setVisibility(View.GONE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                    tvOptions.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getOption())) {
                        tvOptions.setText(bean.getOption());
                    } else {
                        tvOptions.setText("");
                    }
                }
                // Only the selected row shows a verdict. A wrong choice turns its text red, and
                // every other case uses the dark colour.
                if (selectedPosition == position) {
                    ivResult2.setVisibility(View.VISIBLE);
                    if (bean.isIsCorrect()) {
                        ivResult2.setImageResource(R.drawable.page_yes);
                        tvOptions.setTextColor(Color.parseColor("#240000"));
                    } else {
                        ivResult2.setImageResource(R.drawable.page_no);
                        tvOptions.setTextColor(Color.parseColor("#fb3936"));
                    }
                } else {
                    ivResult2.setVisibility(View.GONE);
                    tvOptions.setTextColor(Color.parseColor("#240000"));
                }

                // Only rows that are not playing are reset to the page_play icon; the playing row
                // keeps whatever icon it already has.
                if (playingPosition == position) {
                    bgView.setSelected(true);
                } else {
                    bgView.setSelected(false);
                    ivPlay.setImageResource(R.drawable.page_play);
                }
                if (typeface != null) {
                    tvOptions.setTypeface(typeface);
                }
            // Case 0 reaches this default, which only breaks.
            default:
                break;
        }
    }
}
