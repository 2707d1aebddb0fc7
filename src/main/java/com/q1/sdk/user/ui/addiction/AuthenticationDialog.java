/*
 * Shows a full-screen real-name verification dialog in which the user enters a name and an ID
 * number of up to 18 characters, then passes both to AuthPresenter. The layout is picked from the
 * video flag and from whether verification is required with a non-empty reward list. initView
 * wires the inputs, the buttons and an optional custom keyboard, and initData fills the reward
 * grid and subscribes to LiveDataBus channels that update the tip text, the confirm button's look
 * and keyboard visibility. Confirmation can come from the button or from the custom keyboard's
 * confirm key, and cancel is routed to the PageDispatcher.
 */
package com.q1.sdk.user.ui.addiction;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.AuthEntity;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.weight.BcButtonView;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.pop.GamePopWindowHelper;
import com.q1.sdk.user.R;
import com.q1.sdk.user.utils.AccountUtils;
import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.adapter.AuthListAdapter;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.AuthPresenter;
import com.q1.sdk.user.ui.helper.TipTextHelper;
import com.q1.sdk.user.ui.visitor.PageFrom;
import com.q1.sdk.user.ui.visitor.page.PageDispatcher;
import com.q1.sdk.user.ui.weight.TextInputTraceWatcher;
import com.q1.sdk.user.ui.weight.keyboard.CustomKeyboard;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.usecase.IdCardUseCase;
import com.q1.sdk.user.util.SdkNavigator;
import com.q1.sdk.video.VideoHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData uses gridView, tipView and confirmButton, which are only assigned in initView, so
 * initView must run before initData or those calls hit null fields.
 */
public class AuthenticationDialog extends BaseMvpDialog implements View.OnClickListener  {
    private LineEditText nameEdit;
    private LineEditText idCardEdit;
    private TextView tipView;
    private BcButtonView confirmButton;
    private GridView gridView;
    private CustomKeyboard keyboard;
    /**
     * One-shot flags: the first non-blank edit of each field is reported once per dialog instance,
     * and nothing resets them afterwards.
     */
    private  boolean nameReported = false;
    private  boolean idCardReported = false;
    private PageDispatcher dispatcher;
    public AuthenticationDialog(PageFrom pageFrom) {
        // Records the page origin on the UserManager2 singleton before the dialog is built, so
        // this is shared state that other code can read, not state owned by the dialog.
        UserManager2.getInstance().setPageFrom(pageFrom);
        dispatcher = new PageDispatcher();
    }

    public AuthPresenter createPresenter() {
        return new AuthPresenter();
    }

    @Override
    public BasePresenter initInject() {
        // A new presenter is created on every call; the dialog later casts mPresenter to
        // AuthPresenter, so the two must stay in step.
        return createPresenter();
    }

    @Override
    public String getPageId() {
        return "RN";
    }
    @Override
    public void show() {
        // The video is shown before the dialog itself and is torn down before the dialog in
        // dismiss, so the two stay paired.
        VideoHelper.show();
        super.show();
    }
    @Override
    public void  dismiss() {
        VideoHelper.dismiss();
        super.dismiss();
    }
    @Override
    public int getLayoutResId() {
        // 需要实名且有奖励列表时使用带奖励的布局
        if (VideoHelper.isShowAuthenticationVideo()) {
            // For example, with the video flag on, verification required and an auth list of three
            // items, the result is the reward_85 layout; if verification is not required, the
            // plain 85 layout is kept.
            int layout =  R.layout.q1_user_dialog_authentication_85;
            if (( CacheFactory.obtainUseCase(ConfigUseCase.class).needAuth()) && (CacheFactory.obtainUseCase(ConfigUseCase.class).getAuthList().size() > 0) ) {
                layout = R.layout.q1_user_dialog_authentication_reward_85;
            }
            return layout;
        }

        int layout = R.layout.q1_user_dialog_authentication;
        if (( CacheFactory.obtainUseCase(ConfigUseCase.class).needAuth()) && (CacheFactory.obtainUseCase(ConfigUseCase.class).getAuthList().size() > 0) ) {
            layout = R.layout.q1_user_dialog_authentication_reward;
        }

        return layout;
    }

    @Override
    public void initView() {
        // The window can be null before the dialog is attached, hence the check; when it exists it
        // is stretched to fill both dimensions.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        mTitleViewHelp.title(R.string.q1_real_name_authentication);
        mTitleViewHelp.shouldShowBack(false);
        // The show event is tracked to both targets each time initView runs, independently of the
        // showUISuc trace sent from initData.
        Q1Logger.builder(ReportFrom.FROM_SDK,  getTag()).action(ReportConstants.SHOW_AUTH_UI).target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME).track();
        nameEdit = findViewById(R.id.et_real_name);
        idCardEdit = findViewById(R.id.et_id_card);
        tipView = findViewById(R.id.tv_tip);
        TextView btnCancel = findViewById(R.id.tv_authentication_cancel_bc_rn03);

        gridView = findViewById(R.id.grid_view);
        nameEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        dispatcher.setAuthButtonText(btnCancel);
        btnCancel.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_authentication_confirm_bc_rn02);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.iv_service_bc_rn96).setOnClickListener(this);//客服入口
        // Together with the length filter below, the ID field accepts only digits and X or x, and
        // at most 18 characters; longer pasted text is cut by the filter.
        idCardEdit.getEditText().setKeyListener(DigitsKeyListener.getInstance("1234567890Xx")); //设置键盘所有按键
        InputFilter[] filters = {new InputFilter.LengthFilter(18) }; //设置最大长度为18
        idCardEdit.getEditText().setFilters(filters);
        idCardEdit.setMyOnFocusChangeListene(new LineEditText.MyOnFocusChangeListener() {
            @Override
            public void setMyOnFocusChangeListener(boolean hasFocus) {
                // The ID check runs only when the field loses focus with text in it, so tabbing
                // through an empty field triggers no validation.
                if (!hasFocus && !idCardEdit.getText().isEmpty()){
                    CacheFactory.obtainUseCase(IdCardUseCase.class).checkIdCard(idCardEdit.getText());
                }
            }
        });
        nameEdit.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameEdit.getEditText().addTextChangedListener(new TextInputTraceWatcher(EventStreamEnum.Auth.editName.name()) {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Trimming means input of only spaces does not count; typing a space and then a
                // letter reports on the letter, once.
                if (!nameReported && s.toString().trim().length() > 0) {
                    Q1Logger.report(ReportConstants.AUTH_NAME_TEXT_CHANGE, null, AuthenticationDialog.this.getTag());
                    nameReported = true;
                }
            }
        });
        idCardEdit.getEditText().addTextChangedListener(new TextInputTraceWatcher(EventStreamEnum.Auth.editIDCard.name()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!idCardReported && s.toString().trim().length() > 0) {
                    Q1Logger.report(ReportConstants.AUTH_ID_TEXT_CHANGE, null, AuthenticationDialog.this.getTag());
                    idCardReported = true;
                }
            }
        });
        AccountUtils.setServiceEntryVisibility(findViewById(R.id.iv_service_bc_rn96));
        // 未开启自定义键盘时使用系统键盘
        if (!CacheFactory.obtainUseCase(ConfigUseCase.class).isOpenCustomKeyboardAndroid()) {
            // setRawInputType changes only the keyboard type hint and leaves the digit key
            // listener set above in place, so the character limits still apply.
            idCardEdit.getEditText().setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            Q1LogUtils.i(Q1Tag.Q1_LOGIN, "未开启实名自定义键盘！！！");
        } else {
            Q1LogUtils.i(Q1Tag.Q1_LOGIN, "已开启实名自定义键盘！！！");
            Q1Logger.report(ReportConstants.AUTH_CUSTOM_KEYBOARD_OPEN, null, getTag());
            // The keyboard is built with the current activity and attached to the ID field only;
            // when the option is off, keyboard stays null, which is why every later use checks for
            // null.
            Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
            keyboard = new CustomKeyboard(activity, this);
            keyboard.attachTo(idCardEdit);
            //设置键盘变化监听
            keyboard.setKeyboardChangeListener(GamePopWindowHelper.getInstance().getAuthKeyboardChangeListener());
            keyboard.setOnConfirmListener(new CustomKeyboard.OnConfirmListener() {
                @Override
                public void onConfirm() {

                    HashMap<String, Object> data = new HashMap<>();
                    // The source entry tells this confirmation apart from the button click, which
                    // reports the same event with an empty map.
                    data.put("source", "keyboard");
                    Q1Logger.report(ReportConstants.AUTH_CLICK_AUTH_CONFIRM, data, getTag());

                    ((AuthPresenter) mPresenter).authenticate(nameEdit.getText(), idCardEdit.getText());
                }
            });
        }
    }

    @Override
    public void initData() {
        // The list that decided the reward layout in getLayoutResId is read again here to fill the
        // grid.
        List<AuthEntity.AuthBean> authList = CacheFactory.obtainUseCase(ConfigUseCase.class).getAuthList();
        AuthListAdapter adapter = new AuthListAdapter(getContext());
        gridView.setAdapter(adapter);
        adapter.setData(authList);

        SdkNavigator.setupGridView(5, gridView);
        // 监听修改提示文案的变更通知
        LiveDataBus.get().with(ViewActions.AuthTipAction.updateTipTv, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A new TipTextHelper is created for each update, so no tip state is kept between
                // messages.
                updateTipText(s);
            }

            public void updateTipText(String s) {
                Q1LogUtils.d(Q1Tag.Q1_LOGIN, "实名认证更新文案回调");
                new TipTextHelper().showTip(tipView, s);
            }
        });
        // 监听修改认证按钮的通知
        LiveDataBus.get().with(ViewActions.AuthTipAction.authenticationConfirmBtn, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateConfirmButton(aBoolean);
            }

            public void updateConfirmButton(Boolean isGray){
                // A false value enables the button. The common mipmap is preferred over the blue
                // drawable, and if both lookups return 0 the existing background is left
                // unchanged.
                if(!isGray){
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(getContext().getResources().getColor(com.q1.sdk.R.color.color_base_btn_text));
                    int commonRes = ResUtils.getMipmap("bc_login_btnbg_common");
                    int blueRes = ResUtils.getDrawable("drawable_blue_btn");
                    if (commonRes != 0) {
                        confirmButton.setBackgroundResource(commonRes);
                    } else if (blueRes != 0) {
                        confirmButton.setBackgroundResource(blueRes);
                    }
                }else{
                    // A true value disables the button and greys it out with the fixed gray
                    // drawable; the text color stays the same in both states.
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.drawable.drawable_auth_gray_btn);
                    confirmButton.setTextColor(getContext().getResources().getColor(com.q1.sdk.R.color.color_base_btn_text));
                }

            }
        });
        // 监听屏幕方向变更的通知
        LiveDataBus.get().with(BusForeverConstant.User.onConfigurationChanged, Configuration.class).observe(this, new Observer<Configuration>() {
            @Override
            public void onChanged(Configuration configuration) {
                // 大屏设备下配置变更时收起键盘
                if (CacheFactory.obtainRepository(DeviceRepository.class).getDeviceLargeWindow()) {
                    // This only has an effect when the custom keyboard was created in initView.
                    if (keyboard != null) {
                        keyboard.hideKeyboard();
                    }
                }
            }
        });
        ((AuthPresenter) mPresenter).getConfigData(null);
        // The showUISuc trace is sent once the grid and observers are set up.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.Auth.showUISuc.name()));
    }


    @Override
    public Q1Tag getTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are dropped before any reporting or presenter call.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        int id = v.getId();
        JSONObject args = new JSONObject();
        try {
            args.put("idCard", idCardEdit.getText());
            args.put("name", nameEdit.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*
        确认实名
         */
        if (id == R.id.btn_authentication_confirm_bc_rn02) {
            HashMap<String, Object> data = new HashMap<>();
            // The empty map marks a button click, as opposed to the keyboard source used in
            // initView.
            Q1Logger.report(ReportConstants.AUTH_CLICK_AUTH_CONFIRM, data, getTag());
            ((AuthPresenter) mPresenter).authenticate(nameEdit.getText(), idCardEdit.getText());
            if (keyboard != null) {
                // The custom keyboard is hidden after the request is sent, so it does not cover
                // any tip shown in response.
                keyboard.hideKeyboard();
            }
        }
        /*
        取消实名
         */
        else if (id == R.id.tv_authentication_cancel_bc_rn03) {
            // Cancel runs the prompt's next-time action and does not dismiss the dialog here.
            dispatcher.onNextTimeClick();

        }
        /*
        客服入口
         */
        else if (id == R.id.iv_service_bc_rn96) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(ReportConstants.TYPE, 9); // 固定类型
            Q1Logger.report("click_service_feedback", map, getTag());
            // The feedback click is reported before the feedback page is opened; the dialog stays
            // open.
            CacheFactory.obtainUseCase(FeedbackUseCase.class).openFeedback();
        }
    }
}
