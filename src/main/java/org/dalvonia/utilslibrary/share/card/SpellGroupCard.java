/*
 * Builds the product block for SpellGroupCard: the price from name, the struck-through original
 * price from code, and the title, with no activity labels.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.model.ItemDetail;

public class SpellGroupCard extends GoodsCard {
  public SpellGroupCard(Context context, ItemDetail goods) {
    super(context, goods);
  }

  /*
  * 拼团分享
  * */

  @Override
  protected View createGoodsView(ItemDetail goods) {
    View view = View.inflate(context, R.layout.spell_group_card, null);
    TextView mTv_price = (TextView) view.findViewById(R.id.tv_price);
    TextView mTv_oprice = (TextView) view.findViewById(R.id.tv_oprice);
    TextView mTv_title = (TextView) view.findViewById(R.id.tv_title);

    // String concatenation turns a null name into the text "null" instead of throwing.
    mTv_price.setText("" + goods.name);

    mTv_oprice.setText("" + goods.code);
    mTv_oprice.getPaint().setFlags(mTv_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
    // code must be non-null because equals is called on it; an empty code hides the view.
    mTv_oprice.setVisibility(goods.code.equals("") ? View.GONE : View.VISIBLE);
    mTv_title.setText(goods.title);
    return view;
  }
}
