/*
 * Hosts a ShoppingCartFragment as its own screen, putting it into the R.id.lin container in one
 * committed transaction.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityShoppingCarBinding;
import org.dalvonia.orderprocessmodule.fragment.ShoppingCartFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;

public class ActivityShoppingCar extends BaseActivity {
    private ActivityShoppingCarBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_car);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle b = new Bundle();
        // The fragment's only argument is the flag "activity". A new fragment is created each time
        // onCreate runs and replaces any fragment restored into the container.
        b.putString("flag", "activity");
        ShoppingCartFragment scf = new ShoppingCartFragment();
        scf.setArguments(b);
        fragmentTransaction.replace(R.id.lin, scf);
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
