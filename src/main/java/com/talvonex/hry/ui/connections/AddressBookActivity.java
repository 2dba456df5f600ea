/*
 * Builds an address book screen with three parts: a five-column grid of top entries, a sectioned
 * contact list whose section headers stick at the top, and a letter side bar that jumps to a
 * section. onResume requests the index info. The first "index" reply fills the header views and
 * the grid, adds customer-service and group rows, and chains a "referrer" request. That reply
 * appends referrer rows and requests page 1 of contacts ("contact"), and scrolling to the end
 * pages further ("add_contact"). Later index replies only redraw the top title and grid. A
 * RefreshGroupEvent clears the list and flags the next index reply to rebuild it.
 */
package com.talvonex.hry.ui.connections;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.adapter.ContactAdapter;
import com.talvonex.hry.dao.BaseTranslateActivity;
import com.talvonex.hry.enty.Contact;
import com.talvonex.hry.enty.HomeData;
import com.talvonex.hry.event.RefreshGroupEvent;
import com.talvonex.hry.network.MQuery;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.network.Urls;
import com.talvonex.hry.utils.DensityUtil;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.JumpMethod;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.ScreenUtil;
import com.talvonex.hry.widget.WaveSideBar;
import com.oubowu.stickyitemdecoration.OnStickyChangeListener;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All network replies, side-bar picks, sticky-header changes, load-more requests and contact
 * clicks come back to this activity through these interfaces, and each reply is told apart by its
 * flag string.
 */
public class AddressBookActivity extends BaseTranslateActivity implements NetAccess.NetAccessListener
        , WaveSideBar.OnSelectIndexItemListener, OnStickyChangeListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private WaveSideBar mWsbIndex;
    private MQuery mQuery;
    private RecyclerView mRvContact;
    /**
     * Letters from the "ABC" array of the index reply, handed to the side bar.
     */
    private List<String> mIndexList = new ArrayList<>();
    /**
     * One flat list of rows whose type picks the layout: 0 section header, 1 contact, 2 group, 3
     * customer service, 4 referrer. Rows are appended in reply order, and its indexes serve as
     * adapter positions in onItemClick and notifyItemRangeInserted, so the two must stay in step.
     */
    private List<Contact> mContactList = new ArrayList<>();
    /**
     * Maps a contact section title to the index of its header row in mContactList; only contact
     * pages write it, so the group and referrer sections have no entry.
     */
    private Map<String, Integer> mIndexMap = new HashMap<>();
    private ContactAdapter mContactAdapter;
    private int mPage = 1;
    /**
     * List size after the last insert, which becomes the start index of the next inserted range.
     */
    private int mTotalContactSize = 0;
    /**
     * Title of the last contact section added. When a load-more page starts with the same title,
     * for example page 1 ends in "C" and page 2 begins with "C", its rows join the existing
     * section without a second header.
     */
    private String mLastTitleChar;
    private List<HomeData> mTitleList = new ArrayList<>();
    private RecyclerView mRvTitle;
    private TitleAdapter mTitleAdapter;
    private StickyHeadContainer mContainer;
    /**
     * Stays true until the first index reply has built the list; after that, index replies only
     * refresh the top area.
     */
    private boolean isFirstFetchMsgCount = true;

    /**
     * Renders one grid cell of the top area: title, image and an unread badge.
     */
    private class TitleAdapter extends BaseQuickAdapter<HomeData,BaseViewHolder> {

        TitleAdapter(@LayoutRes int layoutResId, @Nullable List<HomeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeData item) {
            helper.setText(R.id.tv_title,item.getTitle());
            ImageUtils.setImage(AddressBookActivity.this,item.getImg(),helper.getView(R.id.iv_pic));
            // The badge is shown only for a non-null count other than "0", and is set to GONE
            // otherwise so a recycled cell does not keep an old badge.
            if (item.getCount()!=null && !item.getCount().equals("0")) {
                helper.getView(R.id.tv_unread).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_unread,item.getCount());
            }else {
                helper.getView(R.id.tv_unread).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_book);

        // On KitKat and above the status bar is made translucent so the header can draw beneath
        // it; initView pushes the top bar down to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // OR-ing keeps the window flags already set.
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
        }
    }

    @Override
    public void initData() {
        mQuery = new MQuery(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches the index. After the first
        // build this only refreshes the top title and grid.
        fetchAddressBookIndexInfo();
    }

    private RelativeLayout mRlTop;

    @Override
    public void initView() {
        mWsbIndex = findViewById(R.id.wsb_index);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlTop = findViewById(R.id.rl_top);
        // With the translucent status bar, the top bar gets a top margin of the status bar height
        // plus 10dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRlTop.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(AddressBookActivity.this,10)+ ScreenUtil.getStateHeight(this), 0, 0);
            mRlTop.setLayoutParams(layoutParams);
        }
        mRvTitle = findViewById(R.id.rv_title);
        mRvTitle.setLayoutManager(new GridLayoutManager(this,5));
        mTitleAdapter = new TitleAdapter(R.layout.item_contact_top,mTitleList);
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a negative position, which would make the lookup below throw.
                if (position<0) {
                    return;
                }
                HomeData item = mTitleList.get(position);
                JumpMethod.jump(AddressBookActivity.this, item.getView_type(), item.getIs_need_login(), item.getSkipUIIdentifier(), item.getUrl(), item.getName(), item.getGoodslist_img(),
                        item.getGoodslist_str(), item.getShop_type(), item.getFnuo_id(), item.getStart_price(), item.getEnd_price(),
                        item.getCommission(), item.getGoods_sales(), item.getKeyword(), item.getGoods_type_name(), item.getShow_type_str(), item, item.getJsonInfo());
            }
        });
        mRvTitle.setAdapter(mTitleAdapter);

        mContainer = findViewById(R.id.shc);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvRightStr = findViewById(R.id.tv_right_str);
        // Called with the adapter position of the header that is currently stuck. The container
        // copies that header's title and right-hand text, and a non-empty right-hand text also
        // gets a click that opens ChatGroupActivity.
        mContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // Skips the update while the list is empty, such as right after a refresh clears
                // it.
                if (mContactAdapter.getData().size() > 0) {
                    Contact contact = mContactAdapter.getData().get(pos);
                    tvTitle.setText(contact.getTitle());
                    tvRightStr.setText(TextUtils.isEmpty(contact.getRightStr()) ? "" : contact.getRightStr());
                    if (!TextUtils.isEmpty(contact.getRightStr())) {
                        tvRightStr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(AddressBookActivity.this, ChatGroupActivity.class));
                            }
                        });
                    }
                }
            }
        });

        mRvContact = findViewById(R.id.rv_contact);
        mRvContact.setLayoutManager(new LinearLayoutManager(this));
        // The 0 passed here matches the type given to section header rows, so only those rows
        // stick in mContainer.
        StickyItemDecoration decoration = new StickyItemDecoration(mContainer, 0);
        decoration.setOnStickyChangeListener(this);
        mRvContact.addItemDecoration(decoration);
        mContactAdapter = new ContactAdapter(this,mContactList);
        mContactAdapter.setOnItemClickListener(this);
        mRvContact.setAdapter(mContactAdapter);
    }

    /**
     * 停止惯性滑动
     */
    public void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        // A synthetic ACTION_CANCEL ends the touch stream, which stops a fling that would
        // otherwise keep moving the list after a jump.
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onSelectIndexItem(String index) {
        // The fling is stopped first so the momentum does not carry the list past the header it
        // jumps to.
        forceStopRecyclerViewScroll(mRvContact);
        // Letters with no loaded header row are ignored. Offset 0 puts the header row at the very
        // top.
        if (mIndexMap.get(index)!=null) {
            ((LinearLayoutManager)mRvContact.getLayoutManager()).scrollToPositionWithOffset(mIndexMap.get(index),0);
        }
    }

    private void fetchAddressBookIndexInfo() {
        Map<String, String> params = new HashMap<>();
        // Sent with an empty parameter map and a progress dialog; the reply is handled under the
        // "index" flag.
        mQuery.request().setParams(params).setFlag("index")
                .showDialog(true).byPost(Urls.CONTACT_INDEX, this);
    }

    private void fetchReferrerInfo() {
        Map<String, String> params = new HashMap<>();
        mQuery.request().setParams(params).setFlag("referrer")
                .byPost(Urls.CONTACT_REFERRER, this);
    }

    private void fetchContactInfo(boolean isLoadMore) {
        // A refresh always restarts at page 1. Load-more moves to the next page before the request
        // is sent, and back again if that request fails.
        mPage = isLoadMore ? mPage+1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("p",String.valueOf(mPage));
        // The flag tells a first page, which rebuilds the list, from a later page, which appends
        // to it.
        mQuery.request().setParams(params).setFlag(isLoadMore?"add_contact":"contact")
                .byPost(Urls.CONTACT_LIST, this);
    }


    @Override
    public void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag) {
        // Any failed reply falls through to the else branch, and only a failed load-more gets
        // handling there.
        if (NetResult.isSuccess(this,isSuccess,result,error)) {
            JSONObject resp = JSONObject.parseObject(result);
            if (flag.equals("index")) {
                // After a RefreshGroupEvent the cleared list is rebuilt as on the first load.
                // Clearing isFirstFetchMsgCount then makes the else branch below redraw the top
                // area as well.
                if (isRefreshContact) {
                    fetchReferrerInfo();
                    loadContactData(resp);
                    isFirstFetchMsgCount = false;
                    isRefreshContact = false;
                }
                if (isFirstFetchMsgCount) {
                    fetchReferrerInfo();
                    loadContactData(resp);
                    isFirstFetchMsgCount = false;
                }else {
                    // Later index replies redraw only the title, colour and grid, because
                    // rebuilding rows would add the service and group rows a second time.
                    JSONObject top = resp.getJSONObject("data").getJSONObject("top");
                    mQuery.id(R.id.tv_top_title).text(top.getString("title"))
                            .textColor(Color.parseColor("#"+top.getString("font_color")))
                            .clicked(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                    mTitleList = JSON.parseArray(top.getJSONArray("list").toJSONString(),HomeData.class);
                    mTitleAdapter.setNewData(mTitleList);
                }
            }
            if (flag.equals("referrer")) {
                // Page 1 of contacts is requested from here, so the contact sections always come
                // after the referrer request has returned.
                fetchContactInfo(false);
                JSONObject referrerJson = resp.getJSONObject("data");
                // When is_show is "1", one header row is added and then every referrer as type 4.
                // The phone string becomes the row content.
                if (referrerJson.getString("is_show").equals("1")) {
                    Contact contact = new Contact();
                    contact.setType(0);
                    contact.setTitle(referrerJson.getString("str"));
                    mContactList.add(contact);
                    JSONArray referrerJsonArray = referrerJson.getJSONArray("list");
                    List<Contact> contacts = JSON.parseArray(referrerJsonArray.toJSONString(),Contact.class);
                    for (int j = 0; j < referrerJsonArray.size(); j++) {
                        contacts.get(j).setType(4);
                        //设置给我留言时的contact内容
                        contacts.get(j).setContent(contacts.get(j).getPhone_str());
                        mContactList.add(contacts.get(j));
                    }
                }
            }
            if (flag.equals("contact")) {
                JSONArray jsonArray = resp.getJSONArray("data");
                // Each element adds one header row, whose index goes into mIndexMap, followed by
                // its members as type 1. For example, with three rows already present (service,
                // group header, one group member), header "A" is added at index 3.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    Contact contact = new Contact();
                    contact.setType(0);
                    contact.setTitle(json.getString("str"));
                    mLastTitleChar = json.getString("str");
                    mContactList.add(contact);
                    mIndexMap.put(json.getString("str"),mContactList.size()-1);

                    JSONArray listJsonArray = json.getJSONArray("list");
                    List<Contact> contacts = JSON.parseArray(listJsonArray.toJSONString(),Contact.class);
                    for (int j = 0; j < listJsonArray.size(); j++) {
                        contacts.get(j).setType(1);
                        mContactList.add(contacts.get(j));
                    }
                }
                // The load-more listener is attached only once the first page is shown, so paging
                // starts after page 1.
                mContactAdapter.setNewData(mContactList);
                mContactAdapter.setOnLoadMoreListener(this,mRvContact);
                mTotalContactSize = mContactList.size();
            }
            if (flag.equals("add_contact")) {
                JSONArray jsonArray = resp.getJSONArray("data");
                // An empty page ends paging: loadMoreEnd marks the end and load-more is switched
                // off.
                if (jsonArray.size()>0) {
                    List<Contact> preLoadContacts = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        // A header is added only when the section title changes from the previous
                        // one, so a section split across pages stays one section.
                        if (!mLastTitleChar.equals(json.getString("str"))) {
                            Contact contact = new Contact();
                            contact.setType(0);
                            contact.setTitle(json.getString("str"));
                            mLastTitleChar = json.getString("str");
                            mContactList.add(contact);
                            preLoadContacts.add(contact);
                            mIndexMap.put(json.getString("str"),mContactList.size()-1);
                        }

                        JSONArray listJsonArray = json.getJSONArray("list");
                        List<Contact> contacts = JSON.parseArray(listJsonArray.toJSONString(),Contact.class);
                        for (int j = 0; j < listJsonArray.size(); j++) {
                            contacts.get(j).setType(1);
                            mContactList.add(contacts.get(j));
                            preLoadContacts.add(contacts.get(j));
                        }

                    }
                    // The new rows are inserted after the old end.
                    mContactAdapter.notifyItemRangeInserted(mTotalContactSize,preLoadContacts.size());
                    mContactAdapter.loadMoreComplete();
                    // Recorded after the notify so the next page's range starts at the new end.
                    mTotalContactSize = mContactList.size();
                }else {
                    mContactAdapter.loadMoreEnd();
                    mContactAdapter.setEnableLoadMore(false);
                }
            }
        } else if (flag.equals("add_contact")) {
            // The page counter goes back so the next load-more retries the same page.
            mPage--;
            mContactAdapter.loadMoreFail();
        }
    }

    /**
     * Fills the screen from the index reply: friend count, side-bar letters, header images, title,
     * top grid, then the service row and the group section. Rows are appended to mContactList, so
     * it expects that list to be empty first.
     */
    private void loadContactData(JSONObject resp) {
        JSONObject data = resp.getJSONObject("data");
        mQuery.id(R.id.tv_friends_nums).text(data.getString("friend_str"));
        mIndexList = JSON.parseArray(data.getJSONArray("ABC").toJSONString(), String.class);
        // The letters are stored only when "book_index" is empty, joined with nothing between
        // them, for example ["A","B","#"] becomes "AB#". An existing value is never overwritten
        // here.
        if (TextUtils.isEmpty(SPUtils.getPrefString(AddressBookActivity.this,
                "book_index",""))) {
            StringBuilder indexStr = new StringBuilder();
            for (int i = 0; i < mIndexList.size(); i++) {
                indexStr.append(mIndexList.get(i));
            }
            SPUtils.setPrefString(AddressBookActivity.this,"book_index",indexStr.toString());
        }
        mWsbIndex.setIndexItems(mIndexList);
        mWsbIndex.setOnSelectIndexItemListener(this);

        JSONObject top = data.getJSONObject("top");
        ImageUtils.setImage(this,top.getString("bg_img"),findViewById(R.id.iv_header_bg));
        ImageUtils.setViewBg(this,top.getString("list_bgimg"),mRvTitle);
        ImageUtils.setImage(this,top.getString("return_img"),findViewById(R.id.iv_back));
        ImageUtils.setImage(this,top.getString("search_img"),findViewById(R.id.iv_search));
        ImageUtils.setImage(this,top.getString("scan_img"),findViewById(R.id.iv_scan));
        mQuery.id(R.id.tv_top_title).text(top.getString("title"))
                .textColor(Color.parseColor("#"+top.getString("font_color")))
                .clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTitleList = JSON.parseArray(top.getJSONArray("list").toJSONString(),HomeData.class);
        mTitleAdapter.setNewData(mTitleList);

        JSONObject serviceJson = data.getJSONObject("custom_service");
        // Only the first entry of the service list becomes a row, as type 3, and it gets no
        // section header.
        if (serviceJson.getString("is_show").equals("1") &&
                serviceJson.getJSONArray("list").size()>0) {

            JSONObject service = (JSONObject) serviceJson.getJSONArray("list").get(0);
            Contact contact = new Contact();
            contact.setType(3);
            contact.setNickname(service.getString("nickname"));
            contact.setHead_img(service.getString("head_img"));
            contact.setContent(service.getString("content"));
            mContactList.add(contact);
        }

        JSONObject groupJson = data.getJSONObject("group");
        // The group header row carries "str" as rightStr, which the sticky header shows as its
        // link to the group chat screen.
        if (groupJson.getString("is_show").equals("1")) {
            Contact contact = new Contact();
            contact.setType(0);
            contact.setTitle(groupJson.getString("name"));
            contact.setRightStr(groupJson.getString("str"));
            mContactList.add(contact);
            JSONArray groupJsonArray = groupJson.getJSONArray("list");
            List<Contact> contacts = JSON.parseArray(groupJsonArray.toJSONString(),Contact.class);
            for (int j = 0; j < groupJsonArray.size(); j++) {
                contacts.get(j).setType(2);
                mContactList.add(contacts.get(j));
            }
        }

    }

    @Override
    public void onScrollable(int pos) {
        mContainer.scrollChild(pos);
        if (mContactList.size() > 0) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInVisible() {
        mContainer.reset();
        mContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fired by the adapter once the list nears its end; the next page is then requested.
        fetchContactInfo(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(AddressBookActivity.this,ChatActivity.class);
        // 1: contact, 2: group, 4: leave message
        switch (adapter.getItemViewType(position)) {
            case 1:
                intent.putExtra("sendee_uid",mContactList.get(position).getUid());
                break;
            case 2:
                intent.putExtra("sendee_uid",mContactList.get(position).getQid());
                break;
            case 4:
                intent.putExtra("sendee_uid",mContactList.get(position).getUid());
                break;
            default:
                break;
        }
        intent.putExtra("target",mContactList.get(position).getTarget());
        intent.putExtra("nickName",mContactList.get(position).getNickname());
        intent.putExtra("room",mContactList.get(position).getRoom());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, so the check prevents a second
        // registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Set by onRefreshEvent and cleared by the next "index" reply once it has rebuilt the list.
     */
    boolean isRefreshContact = false;//是否刷新联系人
    /**
     * Handled on the main thread because it clears the list and notifies the adapter. mPage needs
     * no reset, since the rebuild requests page 1 again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshGroupEvent event) {
        // The list and letters are cleared here, and isRefreshContact then makes the next "index"
        // reply rebuild them.
        mContactList.clear();
        mIndexMap.clear();
        mContactAdapter.notifyDataSetChanged();
        isRefreshContact = true;
        fetchAddressBookIndexInfo();
    }

}
