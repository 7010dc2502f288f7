/*
 * A fragment that lists the apps an AppHiderService reports and lets the import screen add them.
 * Each onResume calls loadApps, which registers a refresh listener and asks the service for the
 * list under the filter argument. Results arrive on binder threads and are posted to the main
 * thread into showApps, which replaces the apps list that AppAdapter draws from. The mode argument
 * picks the row layout, and whether rows carry an add button that calls installApp; a successful
 * install reloads the list. The service is fetched from ServiceLocator.get(2) on each call.
 */
package space;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.ServiceLocator;
import app.common.MainThreadPoster;
import app.common.ToastHelper;
import app.ui.binding.FragmentListBinding;
import app.ui.binding.HomeAppListItemBinding;
import app.ui.binding.ImportAppListItemBinding;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.services.AppHiderService;
import com.calculator.app.hider.space.services.ICallback;
import com.calculator.app.hider.space.services.ImageCallback;
import com.calculator.app.hider.space.services.ListCallback;
import com.calculator.app.hider.space.services.RefreshListener;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps of the work space as the service lists them: mode 1 = import screen (an add button per app),
 * mode 2 = main screen; filter 1 all, 2 system, 3 user apps.
 */
public class AppListFragment extends Fragment {

    public static final int MODE_IMPORT = 1;
    public static final int MODE_HOME = 2;
    public static final String ARG_MODE = "mode";
    public static final String ARG_FILTER = "filter";

    public FragmentListBinding binding;
    /**
     * Changed only on the main thread by showApps. The adapter reads it by position, so every
     * change must be followed by notifyDataSetChanged.
     */
    public final List<ApplicationInfoWrapper> apps = new ArrayList<>();
    public final AppAdapter adapter = new AppAdapter();

    /**
     * Mode and filter go into the arguments so they survive re-creation of the fragment. getMode
     * and loadApps read them with requireArguments, which throws if the fragment was built without
     * this factory.
     */
    public static AppListFragment newInstance(int mode, int filter) {
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putInt(ARG_FILTER, filter);
        AppListFragment fragment = new AppListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getMode() {
        return requireArguments().getInt(ARG_MODE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentListBinding.inflate(inflater, container, false);
        binding.fragmentListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentListRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadApps();
    }

    public final void loadApps() {
        AppHiderService service = ServiceLocator.get(2);
        // A missing service leaves the list as it was, and no retry is scheduled.
        if (service == null) {
            return;
        }
        try {
            // A new listener is registered on every load. Each refresh the service reports reloads
            // the whole list through the main thread.
            service.setRefreshCallback(new RefreshListener.RefreshListenerStub() {
                @Override
                public void onRefresh(String packageName) {
                    MainThreadPoster.post(AppListFragment.this::loadApps);
                }
            });
            service.getApps(new ListCallback.ListCallbackStub() {
                @Override
                public void callback(List<ApplicationInfoWrapper> list) {
                    // The callback runs on a binder thread; posting keeps changes to apps and the
                    // adapter on the main thread.
                    MainThreadPoster.post(() -> showApps(list));
                }
            }, requireArguments().getInt(ARG_FILTER));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void showApps(List<ApplicationInfoWrapper> list) {
        // The post can run after onDestroyView has cleared the binding; the result is then
        // dropped.
        if (binding == null) {
            return;
        }
        apps.clear();
        // A null list counts as empty and shows the empty image.
        if (list != null) {
            apps.addAll(list);
        }
        adapter.notifyDataSetChanged();
        binding.ivEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void loadIcon(ApplicationInfoWrapper app, ImageView view) {
        try {
            // A null service throws NullPointerException here; the catch below logs it and the
            // icon stays as it was.
            ServiceLocator.get(2).loadIcon(app, new ImageCallback.ImageCallbackStub() {
                @Override
                public void callback(Bitmap bitmap) {
                    MainThreadPoster.post(() -> view.setImageBitmap(bitmap));
                }
            });
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void installApp(ApplicationInfoWrapper app) {
        try {
            ServiceLocator.get(2).installApp(app, new ICallback.Stub() {
                @Override
                public void callback(int result) {
                    MainThreadPoster.post(() -> {
                        // The fragment may be detached when the result arrives; then nothing is
                        // shown.
                        if (getContext() == null) {
                            return;
                        }
                        // Only RESULT_OK counts as success; every other code shows the failure
                        // toast.
                        if (result == android.app.Activity.RESULT_OK) {
                            ToastHelper.showSuccessText(getContext(), getString(R.string.app_added));
                            loadApps();
                        } else {
                            ToastHelper.showError(getContext(), getString(R.string.app_add_failed));
                        }
                    });
                }
            });
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late callbacks find null in showApps and leave the destroyed views
        // alone.
        binding = null;
    }

    public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // One view type per fragment: mode 1 uses the import row, and any other mode uses the
            // home row.
            View view = getMode() == MODE_IMPORT
                    ? ImportAppListItemBinding.inflate(inflater, parent, false).getRoot()
                    : HomeAppListItemBinding.inflate(inflater, parent, false).getRoot();
            // An anonymous subclass is used because ViewHolder is abstract; onBindViewHolder
            // rebinds the row from itemView each time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ApplicationInfoWrapper app = apps.get(position);
            if (getMode() == MODE_IMPORT) {
                // The holder keeps no binding, so the row's views are looked up again on every
                // bind.
                ImportAppListItemBinding item = ImportAppListItemBinding.bind(holder.itemView);
                item.listAppTitle.setText(app.getLabel());
                item.listAppPackage.setText(app.getPackageName());
                // Captures this row's app. Rebinding a recycled row replaces the listener.
                item.btnAction.setOnClickListener(v -> installApp(app));
                loadIcon(app, item.listAppIcon);
            } else {
                HomeAppListItemBinding item = HomeAppListItemBinding.bind(holder.itemView);
                item.listAppTitle.setText(app.getLabel());
                item.listAppPackage.setText(app.getPackageName());
                loadIcon(app, item.listAppIcon);
            }
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
