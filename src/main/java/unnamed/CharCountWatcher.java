/*
 * After every edit, fills the remaining-characters label by putting 140 minus the current text
 * length in place of "#" in the characters_left string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

public final class CharCountWatcher
  implements TextWatcher
{
  private WeShopEvaluationView evaluationView;
  
  public CharCountWatcher(WeShopEvaluationView evaluationView)
  {
    this.evaluationView = evaluationView;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    // With 25 characters the label shows 115. Nothing clamps the value, so 150 characters show
    // -10.
    WeShopEvaluationView.getCountView(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.characters_left).replace("#", String.valueOf(140 - s.length())));
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
