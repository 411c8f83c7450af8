/*
 * Binds ScannerActivity's scannerView field to the view with id scanner_view through ButterKnife's
 * required-view lookup. unbind nulls both that field and the stored activity, so a second unbind
 * throws IllegalStateException.
 */
package nom.amixuse.huiying.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.zxing.scanner.ScannerView;

import nom.amixuse.huiying.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  public ScannerActivity activity;

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.activity = target;

    target.scannerView = Utils
        .findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.scannerView = null;
  }
}
