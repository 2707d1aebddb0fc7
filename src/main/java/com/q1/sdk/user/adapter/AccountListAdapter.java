/*
 * Backs a list view of saved accounts. setAccounts swaps in the caller's list and refreshes.
 * getView turns each account into a row with its username and the first ten characters of its
 * time, and hides the divider on the last row. Taps on a row's delete icon or body go to the
 * AccountListener set by setListener, which gets the account at the tapped position. Each public
 * method except getItemId first asks PatchProxy whether a patch handles the call, and if so
 * returns the patch's result instead of running the body.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 账号列表适配器
 */
public class AccountListAdapter extends BaseAdapter {

  /**
   * Static patch hook shared by every instance, handed to each PatchProxy.proxy call in this
   * class.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Starts empty, so getCount returns 0 until setAccounts is called.
   */
  private List<AccountInfo.Account> accounts = new ArrayList<>();
  private Context context;
  private AccountListener listener;

  public AccountListAdapter(Context context) {
    this.context = context;
  }

  /**
   * 设置数据源
   */
  public void setAccounts(List<AccountInfo.Account> accounts) {
    if (PatchProxy.proxy(new Object[]{accounts}, this, patchRedirect, false, 47, new Class[]{List.class}, void.class).isSupported)
      return;

    // The caller's own list is kept, not a copy, so later edits by the caller show on the next
    // refresh.
    this.accounts = accounts;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48, new Class[0], int.class);
    if (proxyResult.isSupported)
      return (int) proxyResult.result;

    return accounts.size();
  }

  @Override
  public Object getItem(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 49, new Class[]{int.class}, Object.class);
    if (proxyResult.isSupported)
      return (Object) proxyResult.result;

    return accounts.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids are plain positions, so an id names a slot rather than a particular account.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 50, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
    if (proxyResult.isSupported)
      return (View) proxyResult.result;

    AccountItemHolder holder;
    View view;
    if (convertView == null) {
      // 首次加载
      holder = new AccountItemHolder();
      view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_account, null);
      view.setTag(holder);
    } else {
      // 重用convertview，节约系统资源
      view = convertView;
      holder = (AccountItemHolder) view.getTag();
    }

    // The child views are looked up again on every call, reused rows included, so the holder
    // always points into the view being returned.
    holder.accountView = view.findViewById(R.id.tv_account);
    holder.timeView = view.findViewById(R.id.tv_time);
    holder.deleteView = view.findViewById(R.id.iv_delete);
    holder.divider = view.findViewById(R.id.view);
    holder.itemLayout = view.findViewById(R.id.rl_item);

    final AccountInfo.Account account = accounts.get(position);
    holder.accountView.setText(account.getUsername());

    if (!TextUtils.isEmpty(account.getTime())) {
      // Only the first ten characters are shown, so a non-empty time must be at least ten
      // characters long for substring to succeed.
      holder.timeView.setText(account.getTime().substring(0, 10));
    } else {
      // Clearing matters because a reused row may still show an earlier account's time.
      holder.timeView.setText("");
    }

    holder.deleteView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 51, new Class[]{View.class}, void.class).isSupported)
          return;

        if (listener != null) {
          // The account is read from the list at tap time, using the position captured when the
          // row was bound.
          listener.onAccountDelete(view, accounts.get(position));
        }
      }
    });


    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 52, new Class[]{View.class}, void.class).isSupported)
          return;

        if (listener != null) {
          AccountInfo.Account account = accounts.get(position);
          listener.onAccountSelected(position, view, account);
          // Redraws every row after the listener has handled the selection.
          notifyDataSetChanged();
        }
      }
    });

    // 最后一项隐藏分割线
    if (accounts.size() - 1 == position) {
      holder.divider.setVisibility(View.GONE);
    } else {
      holder.divider.setVisibility(View.VISIBLE);
    }

    return view;
  }

  public void setListener(AccountListener listener) {
    this.listener = listener;
  }

  static class AccountItemHolder {
    TextView accountView;
    TextView timeView;
    ImageView deleteView;
    View divider;
    RelativeLayout itemLayout;
  }

  public interface AccountListener {
    void onAccountDelete(View view, AccountInfo.Account account);

    void onAccountSelected(int position, View view, AccountInfo.Account account);
  }
}
