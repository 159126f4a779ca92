/*
 * Fills the CreateClient screen's view fields by looking up each id under a root view and casting
 * it to the field's type, and empties them again on unbind. Construction must come after the
 * layout is in place, because every lookup is required. unbind may run once; the binding then
 * holds no target.
 */
package com.dortavo.dairysaathi.actvities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortavo.dairysaathi.R;

public class CreateClient_ViewBinding implements Unbinder {
  private CreateClient target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public CreateClient_ViewBinding(CreateClient target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so that unbind can later clear the same object's fields.
   */
  public CreateClient_ViewBinding(CreateClient target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent under source or the view
    // has another type, so the layout must hold all sixteen ids.
    target.sales_spinner = Utils.findRequiredViewAsType(source, R.id.sales_spinner, "field 'sales_spinner'", Spinner.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.submitText, "field 'submitText'", Button.class);
    target.edittext_sr_no = Utils.findRequiredViewAsType(source, R.id.edittext_sr_no, "field 'edittext_sr_no'", EditText.class);
    target.edittext_unique_id = Utils.findRequiredViewAsType(source, R.id.edittext_unique_id, "field 'edittext_unique_id'", EditText.class);
    target.edittext_name = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittext_name'", EditText.class);
    target.edittext_mobile = Utils.findRequiredViewAsType(source, R.id.edittext_mobile, "field 'edittext_mobile'", EditText.class);
    target.edittext_alternative_mobile = Utils.findRequiredViewAsType(source, R.id.edittext_alternative_mobile, "field 'edittext_alternative_mobile'", EditText.class);
    target.edittext_password = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'edittext_password'", EditText.class);
    target.edittext_email = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittext_email'", EditText.class);
    target.edittext_house_no = Utils.findRequiredViewAsType(source, R.id.edittext_house_no, "field 'edittext_house_no'", EditText.class);
    target.edittext_address = Utils.findRequiredViewAsType(source, R.id.edittext_address, "field 'edittext_address'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    CreateClient target = this.target;
    // A second unbind fails here, because the first one set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any code that touches them after unbind
    // gets null and not a stale view.
    target.sales_spinner = null;
    target.submitText = null;
    target.edittext_sr_no = null;
    target.edittext_unique_id = null;
    target.edittext_name = null;
    target.edittext_mobile = null;
    target.edittext_alternative_mobile = null;
    target.edittext_password = null;
    target.edittext_email = null;
    target.edittext_house_no = null;
    target.edittext_address = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
  }
}
