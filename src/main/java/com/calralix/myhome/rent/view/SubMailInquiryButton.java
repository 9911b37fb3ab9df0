/*
 * Inquiry button whose label comes from a ButtonType read from the view's XML attributes; the same
 * type also builds the query parameters for an inquiry. Only the two-argument constructor reads
 * the attribute and inflates the layout, so the other two leave the type null and add no child
 * views.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 賃貸 問い合わせボタンビュー
 */
public class SubMailInquiryButton extends RelativeLayout {
  /**
   * Null when built through the one- or three-argument constructor, since only the two-argument
   * constructor assigns it.
   */
  private ButtonType mButtonType;

  public SubMailInquiryButton(Context context) {
    super(context);
  }

  public SubMailInquiryButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubMailInquiryButton, 0, 0);
    // Reads index 0 of the styleable; a missing attribute or an unknown id both fall back to
    // NORMAL.
    mButtonType = ButtonType.fromId(typedArray.getInt(0, ButtonType.NORMAL.id));
    typedArray.recycle();
    LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this view as root attaches the layout, so the view handed to setUpView is
    // this button.
    setUpView(inflater.inflate(R.layout.sub_mail_inquiry_button, this));
  }

  public SubMailInquiryButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void setUpView(final View view) {
    final TextView textView = view.findViewById(R.id.text);
    // NORMAL has no case, so its text stays as the layout defines it.
    switch (mButtonType) {
      case TOTAL_COST:
        textView.setText(R.string.sub_mail_inquiry_cost_total);
        break;
      case ROOM_DATE:
        textView.setText(R.string.sub_mail_inquiry_room_date);
        break;
      case ROOM_EMPTY:
        textView.setText(R.string.sub_mail_inquiry_room_empty);
        break;
      case COST_DOWN:
        textView.setText(R.string.sub_mail_inquiry_cost_down);
        break;
      case DATA_PDF:
        textView.setText(R.string.sub_mail_inquiry_data_pdf);
        break;
    }
  }

  public ButtonType getButtonType() {
    return mButtonType;
  }

  /**
   * Each constant holds the id used in XML, the inquiry category, the form type, the question text
   * sent as remarks (null for NORMAL), and the button_type string.
   */
  public enum ButtonType {
    // 通常のボタン.
    NORMAL(0, "visit", ControlButtonView.FormType.NORMAL, null, "normal"),
    // 質問タイプのボタン.
    TOTAL_COST(
        1,
        "visit",
        ControlButtonView.FormType.QUESTION,
        "この物件に引っ越しをする場合、初期費用は合計でどれぐらいかかりますか？",
        "cost_total"),
    ROOM_DATE(
        2,
        "visit",
        ControlButtonView.FormType.QUESTION,
        "この物件の入居可能時期について、相談させていただくことはできますか？",
        "room_date"),
    ROOM_EMPTY(
        3,
        "visit",
        ControlButtonView.FormType.QUESTION,
        "この物件の申し込みや内見の予約状況など、詳しくお伺いすることはできますか？",
        "room_empty"),
    COST_DOWN(
        4,
        "visit",
        ControlButtonView.FormType.QUESTION,
        "この物件の家賃や初期費用について、相談させていただくことはできますか？",
        "cost_down"),
    DATA_PDF(
        5,
        "visit",
        ControlButtonView.FormType.QUESTION,
        "この物件の詳しい情報をデータで頂くことはできますか？",
        "data_pdf");

    // クエリパラメータのボタン位置.
    private static final String DETAIL_TOP = "detail_top";
    private static final String DETAIL_BOTTOM = "detail_bottom";
    private static final String DETAIL_FLOATING = "detail_floating";

    final int id;
    final String category;
    final ControlButtonView.FormType formType;
    final String remarks;
    final String buttonType;

    ButtonType(int id, String category, ControlButtonView.FormType formType, String remarks, final String buttonType) {
      this.id = id;
      this.category = category;
      this.formType = formType;
      this.remarks = remarks;
      this.buttonType = buttonType;
    }

    /**
     * Linear scan over all constants; an unmatched id returns NORMAL, never null.
     */
    public static ButtonType fromId(int id) {
      for (ButtonType type : ButtonType.values()) {
        if (id == type.id) {
          return type;
        }
      }

      return ButtonType.NORMAL;
    }

    /**
     * Position 1 maps to bottom and 2 to floating; any other value, including 0, keeps the top
     * default.
     */
    public Map<String, String> toQueryParams(int buttonPosition) {
      String buttonPositionText = DETAIL_TOP;
      switch (buttonPosition) {
        case 1:
          buttonPositionText = DETAIL_BOTTOM;
          break;
        case 2:
          buttonPositionText = DETAIL_FLOATING;
          break;
      }

      final Map<String, String> params = new HashMap<>();
      // Null fields are left out of the map, so NORMAL sends no remarks.
      if (this.category != null) {
        params.put("inquiry_category", this.category);
      }
      if (this.remarks != null) {
        params.put("remarks", this.remarks);
      }
      if (this.buttonType != null) {
        params.put("button_type", this.buttonType);
      }
      // 問い合わせボタン位置
      params.put("button_position", buttonPositionText);
      // form_type is added only when the form type carries a value, so a null value omits the key.
      if (formType.value != null) {
        // 問い合わせフォームタイプ
        params.put("form_type", formType.value);
      }
      return params;
    }
  }
}
