/*
 * Footer row for an XListView, inflated from list_footer, that shows a load-more or no-more text
 * and a progress indicator by status code. The footer_content view inside it is what the margin
 * and height methods change: its bottom margin can be read and set, and its height switched
 * between 0 and WRAP_CONTENT to hide or show it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.XListView;

public final class FooterView extends LinearLayout {
    private View contentView;
    private View progressView;
    private TextView textView;
    private Context context;

    public FooterView(XListView xListView, Context context) {
        super(context);
        this.context = context;

        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.list_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.contentView = moreView.findViewById(R.id.footer_content);
        this.progressView = moreView.findViewById(R.id.footer_progress);
        this.textView = ((TextView) moreView.findViewById(R.id.footer_text));
    }

    /**
     * State 0 hides both views as GONE, 1 shows no_more, 2 shows the progress indicator with the
     * text left as it was, and any other value shows load_more.
     */
    public final void setStatus(int state) {
        // Both views start INVISIBLE, keeping their space, so each branch only turns on what it
        // needs.
        this.textView.setVisibility(View.INVISIBLE);
        this.progressView.setVisibility(View.INVISIBLE);

        if (state == 1) {
            this.textView.setVisibility(View.VISIBLE);
            this.textView.setText(R.string.no_more);
        } else if (state == 2) {
            this.progressView.setVisibility(View.VISIBLE);
            this.textView.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            this.textView.setVisibility(View.GONE);
            this.progressView.setVisibility(View.GONE);
        } else {
            this.textView.setVisibility(View.VISIBLE);
            this.textView.setText(R.string.load_more);
        }
    }

    public final void setBottomMargin(int height) {
        // Negative heights are ignored, so this method never sets a margin below zero.
        if (height < 0)
            return;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        lp.bottomMargin = height;
        this.contentView.setLayoutParams(lp);
    }

    public final int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    public final void hideContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        lp.height = 0;
        this.contentView.setLayoutParams(lp);
    }

    public final void showContent() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        this.contentView.setLayoutParams(lp);
    }
}
