/*
 * Shows a centred pop-up on the current activity that leads to the red packet center, using
 * RedPacketManager's showing flag to track whether it is up. show sets the flag. Close and receive
 * both dismiss and clear the flag, and receive also opens the red packet center through
 * FeedbackUseCase. The receive image is replaced by a Glide load of RedRepository's banner URL
 * when one exists.
 */
package com.q1.sdk.user.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.q1.common.lib.glide.Glide;
import com.q1.common.lib.glide.request.RequestOptions;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.repository.RedRepository;
import com.q1.sdk.user.service.RedPacketManager;

/**
 * 领取红包menu
 */

public class RedPacketCenterDialog extends Dialog {

    private ImageView closeImage;
    private ImageView mReceiveImg;
    private TextView mTitleTv;

    public RedPacketCenterDialog(String title) {
        super(CacheFactory.obtainRepository(ContextRepository.class).getActivity());
        // setupWindow must run first: it requests the no-title feature, which Android allows only
        // before content is set, and then calls setContentView, without which the findViewById
        // calls below find nothing.
        setupWindow();
        mTitleTv = findViewById(R.id.tv_title);
        closeImage = findViewById(R.id.iv_close);
        mReceiveImg = findViewById(R.id.iv_receive);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                RedPacketManager.getInstance().setShowing(false);
            }
        });
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        mReceiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                CacheFactory.obtainUseCase(FeedbackUseCase.class).openRedPacketCenter();
                RedPacketManager.getInstance().setShowing(false);
            }
        });
        String iconUrl = CacheFactory.obtainRepository(RedRepository.class).getIconBanner();
        // With an empty URL Glide is not called and the layout's image stays. With a URL, the
        // bundled red_center_icon shows while loading, on error and when the model is null.
        if (!TextUtils.isEmpty(iconUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.red_center_icon)
                    .error(R.mipmap.red_center_icon)
                    .fallback(R.mipmap.red_center_icon);
            Glide.with(getContext()).load(iconUrl).apply(requestOptions).into(mReceiveImg);
        }
    }

    public void setupWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Back and outside touches cannot cancel the dialog, so only the two click handlers
        // dismiss it, and they are the only places the showing flag is cleared.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(this.getLayoutResId());
    }

    public int getLayoutResId() {
        return R.layout.q1_user_dialog_redpack_center;
    }

    @Override
    public void show() {
        super.show();
        // The flag is set only after super.show returns.
        RedPacketManager.getInstance().setShowing(true);
    }
}
