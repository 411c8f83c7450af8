/*
 * Lets the user pick a recipient from a list and returns the choice to the caller. The list always
 * has 10 rows, each labelled with a fixed name followed by its position. Tapping a row sends that
 * label back as the "userName" extra with result code 200 and closes the screen.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

public class GetPersonActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_person);
        initView();
    }

    private void initView() {

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("选择领取人");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new GetPersonAdapter());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * 选择一个领取人
     */
    private void setResult(String userName) {
        // Takes a String, so it does not override the framework's setResult(int, Intent) and calls
        // it directly; the result is returned only to a caller that launched this screen for a
        // result.
        setResult(200, new Intent().putExtra("userName", userName));
        finish();
    }

    /**
     * An inner, non-static class, so its click handlers can call the activity's setResult(String).
     */
    class GetPersonAdapter extends RecyclerView.Adapter<GetPersonAdapter.GetViewHolder> {

        @NonNull
        @Override
        public GetPersonAdapter.GetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GetViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_getperson, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull GetViewHolder holder, int position) {
            // Position 3, for example, shows the fixed name followed by " 3".
            holder.mUsername.setText("愚蠢的小胖子 " + position);
            holder.mItem_getperson.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Reads the label at tap time instead of capturing position, so a recycled
                    // holder returns whatever its row currently shows.
                    setResult(holder.mUsername.getText().toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at 10 and does not depend on any data, so positions range
            // from 0 to 9.
            return 10;
        }


        /**
         * Caches the row's tap target and its name label, so binding does not search the view tree
         * again.
         */
        class GetViewHolder extends RecyclerView.ViewHolder {
            View mItem_getperson;
            TextView mUsername;

            public GetViewHolder(View itemView) {
                super(itemView);
                mItem_getperson = itemView.findViewById(R.id.item_getperson);
                mUsername = itemView.findViewById(R.id.username);
            }
        }
    }
}
