/*
 * Shows a VIP customer-service panel in the user center and fills it from cached VIP config. When
 * VIP is enabled, init fetches the current user's VIP info and stores it in ConfigUseCase.
 * refreshVipView then reads that cache and shows one of three things: a recharge prompt, a QR
 * code, or contact text the user can copy. In QR mode a background thread downloads image bytes
 * from the contact URL into a field and posts a message. imageHandler decodes them into qrBitmap,
 * which the save button writes to the device's pictures.
 */
package com.q1.sdk.user.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.callback.OtherCallbackManager;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.VipEntity;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseFragment;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.PermissionUseCase;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.util.BitmapSaver;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VipCustomerServiceFragment extends BaseFragment {
    public static final String TAG = "c";
    private TextView contentText;
    private TextView clickText;
    private TextView describeText;
    private ImageView coreImage;
    /**
     * Decoded QR image; it stays null until the download and decode finish, and the save click
     * returns early while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Raw image bytes written by downloadTask on its own thread and read by imageHandler after the
     * what == 1 message arrives.
     */
    private byte[] imageBytes;
    /**
     * Assigned only in QR mode, where downloadTask uses it as the image URL; text mode reads the
     * contact info from config directly.
     */
    private String contactInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_fragment_customer_service;
    }

    @Override
    public void init(Bundle bundle) {
        setTitle(ResUtils.getString(R.string.q1_vip_customer));
        shouldShowBack(true);
        shouldShowClose(true);

        View layoutRoot = findViewById(R.id.ly_root);
        // Swallow clicks so they do not reach views underneath
        layoutRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        describeText = findViewById(R.id.tv_describe);
        contentText = findViewById(R.id.tv_content);
        clickText = findViewById(R.id.tv_click);
        coreImage = findViewById(R.id.iv_core);
        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "vipIsOpen：" + CacheFactory.obtainUseCase(ConfigUseCase.class).vipIsOpen());
        // The request is made only when VIP is enabled; otherwise refreshVipView is never reached
        // from here and the layout keeps its default content.
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).vipIsOpen())
            UserApi.getInstance().getVipInfo(CacheFactory.obtainRepository(UserRepository.class).getCurrentUser(), new InnerCallback<VipEntity.ResultBean>() {
                // The result is cached before refreshVipView runs because refreshVipView reads
                // every value from ConfigUseCase, not from data.
                public void handleVipResult(VipEntity.ResultBean data, String msg) {
                    Q1LogUtils.i(Q1Tag.Q1_USER_CENTER, "getVipConfig Success:" + data);
                    if (data != null) {
                        CacheFactory.obtainUseCase(ConfigUseCase.class).setVipResultBean(data);
                        refreshVipView();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Failure is only logged, so the panel stays as the layout left it.
                    Q1LogUtils.i(Q1Tag.Q1_USER_CENTER, "get vip info onFailure:errorCode:" + errorCode + errorMsg);
                }

                @Override
                public void onSuccess(VipEntity.ResultBean data, String msg) {
                    // A null result is filtered in handleVipResult.
                    handleVipResult(data, msg);
                }
            });
    }


    /**
     * 刷新VIP
     */
    public void refreshVipView() {
        if (!TextUtils.isEmpty(CacheFactory.obtainUseCase(ConfigUseCase.class).vipSDKShowText())) {
            String sdkShowText = CacheFactory.obtainUseCase(ConfigUseCase.class).vipSDKShowText();
            // The replace target is a literal backslash followed by n, not a newline; each one
            // becomes an HTML break so fromHtml shows two lines instead of the two characters.
            sdkShowText = sdkShowText.replace("\\n", "<br />");
            describeText.setText(Html.fromHtml(sdkShowText));
        }
        // If pre-show and reached, the VIP content is shown. If pre-show and not reached, a
        // recharge prompt is shown. If not pre-show and reached, the VIP content is shown. If not
        // pre-show and not reached, nothing below changes.
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).vipIsPreShow()) {//满足提前显示VIP客服
            if (CacheFactory.obtainUseCase(ConfigUseCase.class).vipReached()) {//到达VIP级别
                showVipContent();
            } else {//未到达VIP级别
                // The difference amount fills the format placeholder of q1_vip_difference, and the
                // QR image is hidden because it only applies to the reached state.
                contentText.setText(String.format(ResUtils.getString(R.string.q1_vip_difference), CacheFactory.obtainUseCase(ConfigUseCase.class).vipDiffAmount()));
                clickText.setText(R.string.q1_vip_go_recharge);
                coreImage.setVisibility(View.GONE);
                clickText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recharging is handed to the host through the shared callback manager;
                        // this fragment does not navigate itself.
                        OtherCallbackManager.getInstance().onClickRechargeCallback();
                    }
                });
            }
        } else {//不满足提前显示VIP客服
            if (CacheFactory.obtainUseCase(ConfigUseCase.class).vipReached()) {//到达VIP级别
                showVipContent();
            }
        }

    }

    /**
     * 根据VIP显示类型获取内容
     */
    private void showVipContent() {
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).vipIsCode()) {//VIP显示类型：显示二维码
            clickText.setText(R.string.q1_vip_code);
            coreImage.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            // Kept in a field because downloadTask has no parameters and reads the URL from here.
            contactInfo = CacheFactory.obtainUseCase(ConfigUseCase.class).vipContactInfo();
            if (!TextUtils.isEmpty(contactInfo)) {
                // Each QR-mode call starts a new download thread, so calling refreshVipView again
                // repeats the download.
                new Thread(downloadTask).start();
            }
            clickText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "save image 1" + qrBitmap);
                    if (qrBitmap == null) {
                        return;
                    }
                    // On API 28 and lower, the image goes to the public DCIM folder and needs
                    // storage permission. Higher versions use saveBitmapToGallery with no
                    // permission check here.
                    if (Build.VERSION.SDK_INT <= 28) {
                        boolean hasSdcardPermission = CacheFactory.obtainUseCase(PermissionUseCase.class).hasSdcardPermission();
                        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "save image 2" + hasSdcardPermission);
                        if (hasSdcardPermission) {
                            // The fixed name means repeated saves target the same file.
                            // createNewFile returns false, not an error, when the file already
                            // exists.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "vip-code.jpg");
                            Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "xsave image 3" + file.exists());
                            try {
                                file.createNewFile();
                                boolean success = BitmapSaver.saveBitmap(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), qrBitmap, file, Bitmap.CompressFormat.JPEG, true);
                                if (success) {
                                    Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), "图片保存成功");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), "图片保存失败");
                            }
                        } else {
                            // Without permission the permission window is shown instead of saving;
                            // the user has to tap again after granting.
                            UIManager.getInstance().show(UserWindows.userCenterVipSettingPermission);
                        }
                    } else {
                        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "save image ,greater than android11");
                        // On this branch only a success toast is shown; a false result gives no
                        // feedback.
                        boolean success = BitmapSaver.saveBitmapToGallery(getContext(), qrBitmap);
                        if (success) {
                            Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), "图片保存成功");
                        }
                    }

                }
            });
        } else {//VIP显示类型：显示文字
            // Text mode swaps visibility the other way round: the contact text is shown and the QR
            // image is hidden.
            coreImage.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            clickText.setText(R.string.q1_vip_copy);
            if (!TextUtils.isEmpty(CacheFactory.obtainUseCase(ConfigUseCase.class).vipContactInfo())) {
                String info = CacheFactory.obtainUseCase(ConfigUseCase.class).vipContactInfo();
                // Contact info is treated as HTML, so tags in the config are rendered rather than
                // shown.
                contentText.setText(Html.fromHtml(info));
            }
            clickText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the rendered text of contentText, so any HTML tags are already
                    // stripped. If the contact info was empty, whatever text the layout set is
                    // copied.
                    ClipData clipData = ClipData.newPlainText("Label", contentText.getText());
                    cm.setPrimaryClip(clipData);
                    Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), "复制成功");
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Decoding and setImageBitmap therefore run there, not on the download thread.
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // downloadTask sends only what == 1, and only after imageBytes has been assigned.
            if (msg.what == 1 && imageBytes != null) {
                // decodeByteArray returns null for bytes that are not an image, which leaves
                // qrBitmap null and keeps the save click inert.
                qrBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                coreImage.setImageBitmap(qrBitmap);
            }
        }
    };

    Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                // A malformed URL throws MalformedURLException, an IOException, which the catch
                // below logs.
                connection = (HttpURLConnection) new URL(contactInfo).openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(10000);
                // A non-200 response leaves imageBytes unchanged and sends no message, so no image
                // appears.
                if (connection.getResponseCode() == 200) {
                    InputStream responseStream = connection.getInputStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Reads in 1 KB chunks until end of stream. For example, a 2500-byte image
                    // arrives as 1024, 1024 and 452 bytes.
                    while ((len = responseStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // Assigned before the message is sent so the handler finds the bytes when it
                    // runs.
                    imageBytes = outputStream.toByteArray();

                    outputStream.close();
                    responseStream.close();
                    Message message = new Message();
                    message.what = 1;
                    imageHandler.sendMessage(message);
                }
            } catch (IOException e) {
                // Network errors are only printed; the panel keeps an empty image and saving stays
                // disabled.
                e.printStackTrace();
            } finally {
                // Disconnecting also closes a response stream left open by a failed read.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    };

}
