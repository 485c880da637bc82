/*
 * Binds a list of SkuStockBean rows to item views, and reads flags under the "GwSKConf"
 * preferences on every getView to choose between an edit layout (stock field, plus/minus images,
 * checkbox) and a plain content layout. The plus and minus images, the number field's watcher and
 * the checkbox write straight back into the shared stocks list and report through
 * SkuStockListener. The shelf button confirms in a dialog and then calls changeShelfStatus, which
 * runs the server request through ActionRunner and, on success, removes that row and refreshes the
 * list. Several fields, such as quantity, shelfStatus, actionText, checkState and focusPosition,
 * are shared by all rows and rewritten by each bind.
 */
package com.bellavio.yzgshop.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gatewang.android.action.ActionRunner;
import com.gatewang.common.IDataAction;
import com.gatewang.common.bean.ResultBean;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.bean.SkuStockBean;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.DialogHelper;
import com.bellavio.yzgshop.util.AppInitializer;
import com.bellavio.yzgshop.util.PreferenceUtil;
import com.bellavio.yzgshop.util.SalesOutletApi;
import com.bellavio.yzgshop.util.StringUtils;
import com.bellavio.yzgshop.util.ToastUtils;
import com.bellavio.yzgshop.view.AlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SkuStockAdapter2 extends BaseAdapter {

    private Activity activity;
    private List<SkuStockBean> stocks;
    private String actionText;        // 上下架确认对话框的提示文字
    private String shelfStatus = "3"; //3 下架状态  4 上架状态
    /**
     * Scratch value shared by the plus and minus handlers of every row; each click reloads it from
     * that row's field before changing it.
     */
    private int quantity;
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private SkuStockListener listener;
    /**
     * Set on each bind to the same list object as stocks, so it points at the adapter's data
     * rather than holding a separate list.
     */
    private List<SkuStockBean> currentList = new ArrayList<SkuStockBean>();
    private Integer pendingPosition = -1;
    /**
     * Mirrors the "isCheck" preference as last seen by getView; it keeps its old value when
     * isCheck holds anything other than "true" or "false".
     */
    private String checkState = "false";

    /**
     * Row whose number field was last touched; getView gives focus back to that row's field after
     * a rebind and clears it on every other row. -1 matches no row.
     */
    private int focusPosition = -1;
    private EditText focusedEdit = null;
    /**
     * Tag of the touched field, which getView sets to the row position before any touch can
     * happen.
     */
    private Integer touchedTag = -1;

    /**
     * Keeps the caller's list itself, so stock edits, selection changes and removals made here
     * appear in the caller's list.
     */
    public SkuStockAdapter2(Activity activity, List<SkuStockBean> stocks) {
        this.activity = activity;
        this.stocks = stocks;
    }

    @Override
    public int getCount() {
        return stocks != null ? stocks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null or empty list this returns the position as an Integer instead of a bean.
        return stocks != null && stocks.size() > 0 ? stocks.get(position) : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The bean is taken once here for the picture, price, name and shelf request; the click
        // handlers instead look up stocks.get(position) when they run.
        final SkuStockBean bean = stocks.get(position);

        final SkuStockViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.sku_stock_item2, null);
            viewHolder = new SkuStockViewHolder();
            viewHolder.pictureImage = (ImageView) convertView.findViewById(R.id.imageView_sku_stock_item_picture);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_goodsname);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_num);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.textview_sku_stock_item_price);
            viewHolder.settingButton = (Button) convertView.findViewById(R.id.btn_amend_setting);
            viewHolder.stockNumberText = (TextView) convertView.findViewById(R.id.textview_sku_stock_number);
            viewHolder.sellNumberText = (TextView) convertView.findViewById(R.id.textview_sku_sell_number);
            viewHolder.shelfButton = (Button) convertView.findViewById(R.id.button_sku_stock_item_up);
            viewHolder.addImage = (ImageView) convertView.findViewById(R.id.img_add);
            viewHolder.reduceImage = (ImageView)convertView.findViewById(R.id.img_reduce);
            viewHolder.numberEdit = (EditText)convertView.findViewById(R.id.edit_number);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout);
            viewHolder.editLayout = (RelativeLayout) convertView.findViewById(R.id.RlayoutEdit);
            viewHolder.goodsCheckBox = (CheckBox) convertView.findViewById(R.id.cb_goods);
            viewHolder.statusText = (TextView)convertView.findViewById(R.id.textview);

            // The holder rides on the row view, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SkuStockViewHolder) convertView.getTag();
        }
        Log.e("f2", PreferenceUtil.getString(activity, "GwSKConf", "isAll", ""));
        // isAll is matched with contains and wins: when it contains "true" the edit layout shows
        // whatever isCheck says. Otherwise isCheck picks the branch: "true" or "false" shows or
        // hides the checkbox and sets checkState, "all" or "none" marks every bean selected or
        // unselected, and any other value shows the content layout.
        if (PreferenceUtil.getString(activity, "GwSKConf", "isAll", "").contains("true")) {
            viewHolder.editLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setVisibility(View.GONE);
        } else if (PreferenceUtil.getString(activity, "GwSKConf", "isCheck", "").equals("true")) {
            viewHolder.goodsCheckBox.setVisibility(View.VISIBLE);
            checkState = "true";
            if (PreferenceUtil.getString(activity, "GwSKConf", "isAll", "").contains("true")) {
                viewHolder.editLayout.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.GONE);
            }
        } else if (PreferenceUtil.getString(activity, "GwSKConf", "isCheck", "").equals("false")) {
            viewHolder.goodsCheckBox.setVisibility(View.GONE);
            checkState = "false";
            // Only when isAll also contains "false" are the layouts switched; otherwise they stay
            // as the recycled view left them.
            if (PreferenceUtil.getString(activity, "GwSKConf", "isAll", "").contains("false")) {
                viewHolder.editLayout.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
            }
        } else if (PreferenceUtil.getString(activity, "GwSKConf", "isCheck", "").equals("all")) {

            viewHolder.goodsCheckBox.setVisibility(View.VISIBLE);
            // Rewrites every bean, not only this row's, each time any row is bound while isCheck
            // is "all"; the checkbox below then shows the result.
            for (SkuStockBean bean1 : stocks) {
                bean1.setSelect(true);
            }
        } else if (PreferenceUtil.getString(activity, "GwSKConf", "isCheck", "").equals("none")) {
            viewHolder.goodsCheckBox.setVisibility(View.VISIBLE);
            for (SkuStockBean bean1 : stocks) {

                bean1.setSelect(false);
            }
        } else {
            viewHolder.editLayout.setVisibility(View.GONE);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
        }



        // Also matched with contains: an isAll value containing "up" puts every row in shelfStatus
        // "4" with the setting button shown, anything else gives "3" with it hidden. actionText
        // and shelfStatus are adapter fields, so the dialog uses whatever the latest bind wrote.
        if (PreferenceUtil.getString(activity, "GwSKConf", "isAll", "").contains("up")) {
            viewHolder.shelfButton.setText(activity.getResources().getString(R.string.one_down));
            actionText = activity.getResources().getString(R.string.setting_down);
            viewHolder.settingButton.setVisibility(View.VISIBLE);
            shelfStatus = "4";
            viewHolder.statusText.setText(activity.getResources().getString(R.string.up));
        } else {
            viewHolder.shelfButton.setText(activity.getResources().getString(R.string.one_up));
            actionText = activity.getResources().getString(R.string.setting_up);
            viewHolder.settingButton.setVisibility(View.GONE);
            shelfStatus = "3";
            viewHolder.statusText.setText(activity.getResources().getString(R.string.down));
        }
        viewHolder.reduceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, not the bean, so an edited value is used. At 0 or below (an
                // empty field counts as 0) it shows a toast and sets the bean's stock to "0"
                // without touching the field; a field holding "5" becomes "4" in both field and
                // bean.
                quantity = fieldQuantity(viewHolder.numberEdit);
                if(quantity<=0){
                    ToastUtils.showToast("库存数量不能小于0");
                    stocks.get(position).setStock(0+"");
                }
                else{
                    quantity = quantity - 1;
                    // setText also fires the field's watcher, which stores the same value again
                    // and calls onStocksChanged.
                    viewHolder.numberEdit.setText(""+quantity);
                    stocks.get(position).setStock(quantity+"");
                }
            }
        });
        viewHolder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                quantity = fieldQuantity(viewHolder.numberEdit);
                // Plain int addition with no upper bound: "9" gives 10 and an empty field gives 1.
                quantity = quantity + 1;
                viewHolder.numberEdit.setText(""+quantity);
                stocks.get(position).setStock(quantity+"");
            }
        });
        for (int i = 0; i < stocks.size(); i++) {

            stocks.get(i).isSelect();
        }
        viewHolder.numberEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch still reach the EditText so it can take focus;
                // the recorded position lets the next getView restore focus to this row after the
                // list redraws.
                focusPosition = position;
                touchedTag = (Integer)v.getTag();
                return false;
            }
        });
        // The bean decides the checkbox state. Because the write-back is an OnClickListener, not a
        // check-change listener, this programmatic setChecked never reaches the bean.
        viewHolder.goodsCheckBox.setChecked(stocks.get(position).isSelect());
        viewHolder.goodsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stocks.get(position).setSelect(viewHolder.goodsCheckBox.isChecked());
                // The listener is called without a null check, so setListener has to run before a
                // row can be tapped.
                listener.onItemChecked(position,stocks);
                System.out.println("测试position"+position+"---"+stocks.get(position).isSelect());
            }
        });

        // A recycled field may carry focus from another row, so focus is set or cleared explicitly
        // on every bind.
        if (position == focusPosition){
            viewHolder.numberEdit.requestFocus();
            focusedEdit = viewHolder.numberEdit;
        }
        else{
            viewHolder.numberEdit.clearFocus();
        }
        // Refreshed on every bind: the watcher and touch listener read it to find the row the
        // recycled field now shows, not a position captured earlier.
        viewHolder.numberEdit.setTag(position);
        // One watcher per field: the one a recycled view had is taken off first.
        viewHolder.numberEdit.removeTextChangedListener(viewHolder.numberWatcher);
        viewHolder.numberEdit.addTextChangedListener(viewHolder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int position1= (Integer) viewHolder.numberEdit.getTag();
                // Empty text is skipped, so clearing the field leaves the bean's last stock; text
                // that won't parse as an int, such as eleven digits, is logged and skipped too.
                if (!StringUtils.isEmptyOrNull(editable.toString())) {
                    try {
                        int quantity1 = Integer.parseInt(viewHolder.numberEdit.getText().toString());
                        stocks.get(position1).setStock(quantity1+"");
                        // The listener gets the whole list, not just the changed row.
                        listener.onStocksChanged(stocks);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        String image;
        // Takes the first ';'-separated entry, then strips brackets, double quotes and
        // backslashes: ["a.jpg";"b.jpg"] gives ["a.jpg" and then a.jpg before it is appended to
        // the image host.
        image = bean.getProductPictures() == null ? "" : bean.getProductPictures();
        if (!StringUtils.isEmptyOrNull(image) && image.contains(";")) {
            String[] images = image.split(";");
            if (images != null && images.length > 0) {
                image = images[0];
            }
        }
        image = image.replace("[", "").replace("]", "").replaceAll("\"", "").replace("\\", "");
        // Currency symbol from preferences, "¥" if unset, followed by the formatted default price.
        viewHolder.priceText.setText(PreferenceUtil.getString(activity, "GwSKConf", "sku_shop_currencySymbol", "¥") + StringUtils.formatPrice(bean.getDefaultPrice().trim()));

        AppInitializer.displayImage("http://images.example/" + image, viewHolder.pictureImage);

        currentList = stocks;

        viewHolder.numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        viewHolder.numberEdit.setSelection(viewHolder.numberEdit.getText().toString().length());
        viewHolder.stockNumberText.setText(bean.getStock());

        viewHolder.nameText.setText(bean.getName().trim());
        // The sold count is the sell_none text followed by a literal 0 for every row.
        viewHolder.sellNumberText.setText(activity.getResources().getString(R.string.sell_none) + "0");

        viewHolder.shelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog(activity).builder().setMsg(actionText)
                        .setPositiveButton(activity.getResources().getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shelfStatus "3" sends status "1" with the grounding-success
                                // text, "4" sends "2" with the undercarriage-success text; the
                                // field is read when confirm is pressed, not when this row was
                                // bound.
                                if (shelfStatus.equals("3")) {
                                    changeShelfStatus(bean.getUniqueID(), position, "1", activity.getResources().getString(R.string.sku_grounding_success));
                                } else if (shelfStatus.equals("4")) {
                                    changeShelfStatus(bean.getUniqueID(), position, "2", activity.getResources().getString(R.string.sku_goods_undercarriage_success));
                                }
                            }
                        }).setNegativeButton(activity.getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
        viewHolder.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only calls back while checkState is "false" as of the last bind.
                if (checkState.equals("false")) {
                    listener.onSettingClick(position);
                }

            }
        });
        // Runs after the new tag and watcher are in place, so this setText fires the watcher for
        // this row, which writes the same stock back and calls onStocksChanged on every bind with
        // a non-empty stock.
        viewHolder.numberEdit.setText(stocks.get(position).getStock());
        return convertView;
    }

    public void setListener(SkuStockListener listener) {
        this.listener = listener;
    }

    /**
     * This adapter calls onQuantityChanged only after a successful shelf change, with the
     * remaining row count and "0" as selectCount.
     */
    public interface SkuStockListener {
        void onSettingClick(int position);

        void onQuantityChanged(int stockCount, String selectCount);
        void onItemChecked(int position,List<SkuStockBean> stocks);
        void onStocksChanged(List<SkuStockBean> stocks);
    }

    /**
     * Shows a loading dialog, then hands two actions to ActionRunner: requestAction calls
     * takeProductOffSale with the stored outlet uid (default "1"), the goods uid and status, and
     * resultAction treats its argument as the ResultBean. position is the one captured at bind
     * time, so it must still index the same bean when the response is handled.
     */
    private void changeShelfStatus(final String goodsUid, final int position, final String status, final String message) {
        DialogHelper.showLoading(activity, R.string.loading, true);
        IDataAction requestAction = new IDataAction() {
            @Override
            public Object actionExecute(Object param) {
                String salesOutletUid = PreferenceUtil.getString(activity, "GwSKConf", "sku_salesoutlet_uid", "1");
                return new SalesOutletApi().takeProductOffSale(salesOutletUid, goodsUid, status);
            }
        };
        IDataAction resultAction =new IDataAction() {
            @Override
            public Object actionExecute(Object result) {
                ResultBean resultBean = (ResultBean) result;
                if (resultBean != null) {
                    // Success needs resultCode "1000" or status 1, and resultData equal to the
                    // string "true"; only then is the row removed, the list redrawn and
                    // onQuantityChanged given the new size.
                    if (resultBean.getResultCode().equals("1000") || resultBean.getStatus()==1){
                        String data = (String) resultBean.getResultData();
                        if (!StringUtils.isEmptyOrNull(data) && data.equals("true")) {
                            stocks.remove(position);
                            notifyDataSetChanged();
                            ToastUtils.showToast(message);
                            Log.e("sizeg", stocks.size() + "");
                            listener.onQuantityChanged(stocks.size(), "0");
                        } else {
                            ToastUtils.showToast(activity.getResources().getString(R.string.undercarriage_fail));
                        }
                    }  else if (TextUtils.equals("3000", resultBean.getResultCode())
                            || TextUtils.equals("3001", resultBean.getResultCode())
                            || TextUtils.equals("3002", resultBean.getResultCode())
                            || TextUtils.equals("3003", resultBean.getResultCode())) {
                        AppInfo.getInstance().showKickOutDialog(activity);
                        MobclickAgent.onEvent(activity, "click_shelvesDown_invalid");
                    } else if (TextUtils.equals("0", resultBean.getResultCode())) {
                        ToastUtils.showToast(resultBean.getReason());
                        MobclickAgent.onEvent(activity, "click_shelvesDown_invalid");
                    } else {
                        if (!TextUtils.isEmpty(resultBean.getReason())) {
                            ToastUtils.showToast(resultBean.getReason());
                        } else {
                            ToastUtils.showToast(activity.getResources().getString(R.string.loding_failure));
                        }
                        MobclickAgent.onEvent(activity, "click_shelvesDown_invalid");
                    }

                } else {
                    ToastUtils.showToast(activity.getResources().getString(R.string.loding_failure));
                }
                // Reached on every branch, including a null result, so the loading dialog opened
                // above is closed.
                DialogHelper.dismissLoading();
                return null;
            }
        };
        new ActionRunner(requestAction, resultAction).start();
    }

    /**
     * Caches one row's views and the watcher currently on its number field, so the next bind of
     * that view can remove it.
     */
    public static class SkuStockViewHolder {
        public ImageView pictureImage;
        public TextView nameText;
        public TextView numText;
        public TextView priceText;
        public Button settingButton;
        public TextView stockNumberText;
        public TextView sellNumberText;
        public TextView statusText;
        public Button shelfButton;
        private ImageView reduceImage;
        private ImageView addImage;
        private EditText numberEdit;
        private RelativeLayout editLayout;
        private RelativeLayout contentLayout;
        private CheckBox goodsCheckBox;
        private TextWatcher numberWatcher;
    }

    /** The number in the field; an empty field, or one past an int, counts as 0. */
    private static int fieldQuantity(EditText numberEdit) {
        try {
            return Integer.parseInt(numberEdit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
