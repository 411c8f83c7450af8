/*
 * Shows three lecturers at a time in a three-column grid, where each page of three replaces the
 * one before. The batch button fetches the next page and wraps back to page 1 after the last, so
 * repeated taps cycle through all lecturers. The more button opens the full lecturer list, and
 * tapping a lecturer opens their introduction with that lecturer's id. The page counter is shared
 * by the first load and every batch tap.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.TeacherIntroductionActivity;
import nom.amixuse.huiying.activity.TeacherListActivity;
import nom.amixuse.huiying.adapter.TeacherAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.IndexDataLecturer;
import nom.amixuse.huiying.model.Lecturer;
import nom.amixuse.huiying.networks.MainApi;

public class TeacherFragment extends BaseFragment implements TeacherAdapter.OnTeacherListener, View.OnClickListener {
    private RecyclerView mRecyclerView;

    /**
     * The page the next request asks for; it rises after each successful response and wraps back
     * to 1 after the last page.
     */
    private int page = 1;

    private List<IndexDataLecturer> mDataLecturers = new ArrayList<>();
    private TeacherAdapter mTeacherAdapter;

    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.batch).setOnClickListener(this);
        view.findViewById(R.id.more).setOnClickListener(this);
        /**
         * 一行3个view
         */
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The string argument is passed to the adapter as it stands.
        mTeacherAdapter = new TeacherAdapter(getContext(), "course");
        mRecyclerView.setAdapter(mTeacherAdapter);
        mTeacherAdapter.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getdata();
    }

    private void getdata() {
        // Each request asks for one page of three lecturers, matching the three grid columns, and
        // retries up to twice on error.
        MainApi.createApi().getLecturer(page, 3)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Lecturer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Lecturer lecturer) {

                        if (lecturer.isSuccess()) {
                            Lecturer.LecturerData lecturerData = lecturer.getData();

                            List<IndexDataLecturer> list = lecturer.getData().getList();

                            // setData replaces the adapter's contents, so only the current batch
                            // of three is ever shown.
                            mTeacherAdapter.setData(list);

                            // For example, with getTotalPage 4, showing page 2 sets page to 3,
                            // while showing page 4 sets it back to 1 so the next batch starts
                            // over.
                            if (lecturerData.getPage() >= lecturerData.getTotalPage()) {
                                page = 1;
                            } else {
                                page++;
                            }
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passes null to the adapter; page is not advanced, so the next batch tap
                        // requests the same page again.
                        mTeacherAdapter.setData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onItemClick(String id) {
        startActivity(new Intent(getContext(), TeacherIntroductionActivity.class).putExtra("id", id));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch:
                // Fetches whatever page the last successful response left in page.
                getdata();
                break;
            case R.id.more:
                startActivity(new Intent(getContext(), TeacherListActivity.class));
                break;
        }
    }
}
