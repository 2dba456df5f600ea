package com.talvonex.hry.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.enty.Contact;
import com.talvonex.hry.utils.ImageUtils;

import java.util.List;

/**
 * The address book's rows: section headers (type 0) with a title and a right-hand text, and
 * contacts, groups, service and referrers (types 1 to 4) with picture, nickname and content.
 */
public class ContactAdapter extends BaseMultiItemQuickAdapter<Contact, BaseViewHolder> {
    private final Context mContext;

    /**
     * Type 0 gets the header layout and types 1 to 4 share the row layout. A Contact whose type is
     * outside 0 to 4 has no layout registered for it.
     */
    public ContactAdapter(Context context, List<Contact> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.item_contact_header);
        for (int type = 1; type <= 4; type++) {
            addItemType(type, R.layout.item_contact);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        // Headers fill only their two texts. Every other type fills nickname, content and the
        // picture; a picture with an empty head_img keeps what the layout draws.
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_right_str, item.getRightStr());
        } else {
            helper.setText(R.id.tv_nickname, item.getNickname()).setText(R.id.tv_content, item.getContent());
            ImageUtils.setImage(mContext, item.getHead_img(), helper.getView(R.id.iv_head));
        }
    }
}
