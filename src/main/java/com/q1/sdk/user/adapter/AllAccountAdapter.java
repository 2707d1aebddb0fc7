/*
 * Lists the accounts that have signed in on this device as swipeable rows, with the current user's
 * account moved to the top and marked as current. setAccounts clears the entries, wraps each
 * non-null account in a HistoryAccountEntity through fillEntries, and refreshes. getView wraps
 * each inflated row in a SlideView and lets an AllAccountHolder bind it. The shared slideListener
 * closes the row it last recorded as open whenever a different row slides. Row taps and
 * login-button taps reach the AllAccountListener. The current user id from UserRepository decides
 * both the ordering and which button each row shows.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.common.ui.weight.BcShortWhiteButtonView;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.HistoryAccountEntity;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.weight.slidinglist.SlideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏所有这一设备登录过的账号
 */

public class AllAccountAdapter extends BaseAdapter {

  public static ChangeQuickRedirect patchRedirect;

  private final Context context;
  private final String TAG = "AllAccountAdapter";
  /**
   * Owned by the adapter and rebuilt by setAccounts. The caller's list is only read, never kept.
   */
  private final List<HistoryAccountEntity> entries = new ArrayList<>();
  private AllAccountListener listener;
  /**
   * The row last reported as open. Only slideListener sets it.
   */
  private SlideView openedSlide;
  private final SlideView.OnSlideListener slideListener = new SlideView.OnSlideListener() {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onSlide(View slideView, int statue) {
      if (PatchProxy.proxy(new Object[]{slideView, new Integer(statue)}, this, patchRedirect, false, 58, new Class[]{View.class, int.class}, void.class).isSupported)
        return;

      // Sliding a different row first closes the recorded one. A slide of the same row leaves it
      // alone.
      if (openedSlide != null && openedSlide != slideView) {
        openedSlide.close();
      }

      // An open status records this row as openedSlide. Other statuses leave the field unchanged.
      if (statue == SlideView.STATUS_OPEN) {
        openedSlide = (SlideView) slideView;
      }
    }
  };

  public AllAccountAdapter(Context context) {
    this.context = context;
  }

  private void fillEntries(ArrayList<AccountInfo.Account> accountInfos) {
    if (PatchProxy.proxy(new Object[]{accountInfos}, this, patchRedirect, false, 54, new Class[]{ArrayList.class}, void.class).isSupported)
      return;

    // Example: given [A, B, C] where B belongs to the current user, the loop yields [B, A, C].
    // Null accounts are skipped, and accounts with no user info are appended. If several accounts
    // match the current user, each is inserted at index 0, so the last match ends up first.
    for (AccountInfo.Account account : accountInfos) {
      if (account == null)
        continue;
      HistoryAccountEntity entity = new HistoryAccountEntity();
      entity.setHistoryAccount(account);

      if (account.getUserInfo() == null) {
        entries.add(entity);
      } else if (StringUtil.equals(CacheFactory.obtainRepository(UserRepository.class).getCurrentUserId(), account.getUserInfo().getUserId())) {
        entries.add(0, entity);
      } else {
        entries.add(entity);
      }
    }
  }

  public void setAccounts(ArrayList<AccountInfo.Account> accountInfos) {
    if (PatchProxy.proxy(new Object[]{accountInfos}, this, patchRedirect, false, 53, new Class[]{ArrayList.class}, void.class).isSupported)
      return;

    // Clearing first keeps repeated calls from piling up entries, because fillEntries only adds.
    entries.clear();
    fillEntries(accountInfos);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 55, new Class[0], int.class);
    if (proxyResult.isSupported)
      return (int) proxyResult.result;

    return entries.size();
  }

  @Override
  public Object getItem(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 56, new Class[]{int.class}, Object.class);
    if (proxyResult.isSupported)
      return (Object) proxyResult.result;

    return entries.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 57, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
    if (proxyResult.isSupported)
      return (View) proxyResult.result;

    // A fresh row gets the item layout as its SlideView content, the shared slide listener, and a
    // new holder stored in its tag. A recycled row supplies its holder from that tag.
    SlideView slideView = (SlideView) convertView;
    AllAccountHolder holder;
    if (slideView == null) {
      View itemView = LayoutInflater.from(context).inflate(R.layout.q1_user_item_all_account, null);
      slideView = new SlideView(context);
      slideView.setContentView(itemView);
      holder = new AllAccountHolder(slideView);
      slideView.setOnSlideListener(slideListener);
      slideView.setTag(holder);
    } else {
      holder = (AllAccountHolder) slideView.getTag();
    }

    // bind reads the entry at this position on every call, so a reused row takes on the new
    // account's data.
    holder.bind(position);

    return slideView;
  }

  public void setListener(AllAccountListener listener) {
    this.listener = listener;
  }

  /**
   * onCurrentAccountClick and onAccountSwitch both come from the login button. Which one fires
   * depends on whether the row's user is the current one when the button is tapped.
   */
  public interface AllAccountListener {
    void onAccountClick(View view, AccountInfo.Account account);

    void onCurrentAccountClick(View view, AccountInfo.Account account);

    void onAccountSwitch(View view, AccountInfo.Account account);
  }

  /**
   * A non-static holder, so bind can read entries and listener and call notifyDataSetChanged on
   * the enclosing adapter.
   */
  private class AllAccountHolder {
    public static ChangeQuickRedirect patchRedirect;
    private final SlideView slideView;
    private final TextView nameView;
    private final TextView timeView;
    private final BcShortWhiteButtonView loginButton;
    private final RelativeLayout itemLayout;
    private final BcShortButtonView currentButton;
    private final ImageView iconView;
    private final ViewGroup holder;

    /**
     * Looks up each child view once, when the row is first built. The holder then lives in the
     * SlideView's tag.
     */
    AllAccountHolder(SlideView slideView) {
      this.slideView = slideView;
      nameView = slideView.findViewById(R.id.tv_account_name);
      timeView = slideView.findViewById(R.id.tv_login_time);
      loginButton = slideView.findViewById(R.id.tv_sw_login);
      itemLayout = slideView.findViewById(R.id.rl_item);
      currentButton = slideView.findViewById(R.id.tv_currentTv);
      iconView = slideView.findViewById(R.id.iv_head);
      holder = slideView.findViewById(R.id.holder);
    }

    /**
     * Maps a login type to a mipmap icon, and types 1 and 3 share one icon. Any unlisted type
     * returns -1.
     */
    private int getLoginIconRes(int type) {

      int res;
      switch (type) {
        case 3:
        case 1:
          res = com.q1.sdk.R.mipmap.bc_login_icon_phone; // phoneNum
          break;
        case 2:
          res = com.q1.sdk.R.mipmap.bc_login_icon_account; // login account
          break;
        case 4:
          res = com.q1.sdk.R.mipmap.bc_login_icon_visitor;
          break;
        case 8:
          res = com.q1.sdk.R.mipmap.bc_login_icon_qq;
          break;
        case 7:
          res = com.q1.sdk.R.mipmap.bc_login_icon_wechat;
          break;
        case 9:
          res = com.q1.sdk.R.mipmap.bc_login_icon_taptap;
          break;
        case 10:
          res = com.q1.sdk.R.mipmap.bc_login_icon_douyin;
          break;
        default:
          res = -1;
          break;
      }
      return res;
    }

    public void bind(final int position) {
      if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 59, new Class[]{int.class}, void.class).isSupported)
        return;

      HistoryAccountEntity entity = entries.get(position);
      // Records which SlideView now shows this entry, because a reused SlideView passes to the
      // entry at its new position.
      entity.setSlideView(slideView);
      final AccountInfo.Account account = entity.getHistoryAccount();

      if (account == null) {
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "account is null");
        // Returns before any text, visibility or click listener is updated.
        return;
      }
      nameView.setText("账号名：" + account.getUsername());
      timeView.setText(" ：" + account.getTime());

      final UserInfo userInfo = account.getUserInfo();
      // The current user's row shows the current marker instead of the login button and cannot be
      // slid to reveal delete. Every other row shows the login button and can slide.
      if (StringUtil.equals(CacheFactory.obtainRepository(UserRepository.class).getCurrentUserId(), userInfo.getUserId())) {
        currentButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.GONE);
        //取消滑动
        slideView.setIsShowDelete(false);
      } else {
        currentButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        slideView.setIsShowDelete(true);
      }
      Q1LogUtils.d(Q1Tag.Q1_LOGIN, "xxxx:" + account.getLoginType() + account.getUsername() + "," );
      int loginIconRes = getLoginIconRes(account.getLoginType());
      // An unlisted login type leaves the icon view showing whatever it had before.
      if (loginIconRes != -1) {
        iconView.setImageResource(loginIconRes);
      }
      // Listeners are set anew on each bind, so they capture this row's account rather than the
      // one the reused row showed before.
      holder.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View view) {
          if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 60, new Class[]{View.class}, void.class).isSupported)
            return;
          
          if (listener != null) {
            listener.onAccountClick(view, account);
          }
        }
      });
      loginButton.setOnClickListener(new View.OnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View view) {
          if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 61, new Class[]{View.class}, void.class).isSupported)
            return;

          if (listener != null) {
            // The current user id is read again at tap time, so routing follows whoever is current
            // when the button is pressed, not when the row was bound.
            if (CacheFactory.obtainRepository(UserRepository.class).getCurrentUserId().equals(userInfo.getUserId())) {
              listener.onCurrentAccountClick(view, account);
            } else {
              listener.onAccountSwitch(view, account);
              // After a switch, every row is rebound, so the current marker and button visibility
              // follow the new current user.
              notifyDataSetChanged();
            }
          }
        }
      });

    }
  }
}
