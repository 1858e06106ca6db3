/*
 * Fills RecyclerView rows from a list of CertificateCardBean items, writing each item's ID number
 * into the row's edit box. Non-empty edits to that box are passed to one listener, which the owner
 * installs through setTextChangeListener. That listener must be set before the user types in any
 * row, because afterTextChanged calls it directly.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class AddNewLinkPersonAdapter extends BaseQuickAdapter<CertificateCardBean, BaseViewHolder> {

    /**
     * Single receiver shared by every row; it gets only the text, not the position or item it came
     * from.
     */
    public TextChangeListener textChangeListener;
    public AddNewLinkPersonAdapter(int layoutResId, @Nullable List<CertificateCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertificateCardBean item) {
        // The text is set before this call attaches its watcher.
        EditText idNoEdt = helper.getView(R.id.id_no_edt);
        Object oldWatcher = idNoEdt.getTag(R.id.id_no_edt);
        if (oldWatcher instanceof TextWatcher) {
            idNoEdt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.id_no_edt, item.getIdNo());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, for example after the user clears the box, is never reported, so the
                // listener only ever sees non-empty strings.
                if(s.length()!=0){
                    textChangeListener.setTextChangeListener(s.toString());
                }
            }
        };
        idNoEdt.addTextChangedListener(watcher);
        idNoEdt.setTag(R.id.id_no_edt, watcher);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Callback that receives the full current text of an edited ID box.
     */
    public interface TextChangeListener{
        void setTextChangeListener(String id_no);
    }
}
