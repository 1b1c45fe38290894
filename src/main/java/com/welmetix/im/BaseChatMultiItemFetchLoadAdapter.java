package com.welmetix.im;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmetix.im.load.SimpleLoadMoreChatView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat list adapter with several kinds of rows, that pages both ways: older items are fetched
 * above the list (fetch more) and newer items loaded below it (load more).
 * <p>
 * Rows: [fetch-more row][items...][load-more row]. The fetch-more row is there while fetching is
 * on (a fetch listener is set and the top end has not been reached); it is the only header, so
 * {@link #getHeaderLayoutCount()} turns an item index into an adapter position. The load-more row
 * is there while loading is on. When one of these rows comes into view and the list holds items,
 * the adapter asks its listener for more; the caller answers with the complete or end calls.
 * <p>
 * Each kind of item row is registered with {@link #addItemType}: a layout and a
 * {@link RecyclerChatViewHolder} class, made once per row view through its constructor that takes
 * the adapter.
 *
 * @param <T> the item type
 * @param <K> the row holder type
 */
public abstract class BaseChatMultiItemFetchLoadAdapter<T, K extends BaseChatViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Asked for older items, shown above the list.
     */
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * Asked for newer items, shown below the list.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int FETCHING_VIEW = 0x00000222;
    private static final int LOADING_VIEW = 0x00000555;

    protected List<T> mData;

    protected RecyclerView mRecyclerView;

    private final SparseArray<Integer> layouts = new SparseArray<>();

    private final SparseArray<Class<? extends RecyclerChatViewHolder>> holderClasses = new SparseArray<>();

    private final Map<RecyclerView.ViewHolder, RecyclerChatViewHolder> multiTypeViewHolders = new HashMap<>();

    private SimpleLoadMoreChatView loadMoreView = new SimpleLoadMoreChatView();

    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchMoreEnable = false;
    private int fetchMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = false;
    private int loadMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;

    /**
     * Images of the items, in display order, for the image preview of the rows.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    public BaseChatMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<T>() : data;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    checkEndsInView(dy);
                }
            });
        }
    }

    /**
     * The key that identifies {@code item}.
     */
    public abstract String getItemKey(T item);

    /**
     * The view type registered for {@code item} with {@link #addItemType}.
     */
    public abstract int getViewType(T item);

    /**
     * Registers a kind of item row: its layout and the class that binds it.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends RecyclerChatViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at {@code position} of the data (not counting the header).
     */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
    }

    public void setLoadMoreView(SimpleLoadMoreChatView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * Rows above the items: 1 while the fetch-more row shows, else 0.
     */
    public int getHeaderLayoutCount() {
        return fetchMoreEnable ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return loadMoreEnable ? 1 : 0;
    }

    /**
     * Adapter position of the last item (0 when there is none).
     */
    public int getBottomDataPosition() {
        return Math.max(0, getHeaderLayoutCount() + mData.size() - 1);
    }

    /**
     * Rebinds the row of the item at data index {@code position}.
     */
    public void notifyDataItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * Removes every item; fetching and loading start again for the listeners that are set.
     */
    public void clearData() {
        mData.clear();
        fetchMoreEnable = fetchMoreListener != null;
        fetchMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
        loadMoreEnable = loadMoreListener != null;
        loadMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    // ----------------------------- fetch more (older items, above) -----------------------------

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        this.fetchMoreListener = listener;
        setFetchMoreEnable(listener != null);
        fetchMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
    }

    /**
     * Puts {@code data} above the items; more can be fetched.
     */
    public void fetchMoreComplete(List<T> data) {
        addTop(data);
        fetchMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
        if (!fetchMoreEnable) {
            setFetchMoreEnable(fetchMoreListener != null);
        } else if (data != null && !data.isEmpty()) {
            // bound again, the row asks for more while it is still in view
            notifyItemChanged(0);
        }
    }

    /**
     * Puts {@code data} above the items; nothing older is left. With {@code gone} the fetch-more
     * row goes away, otherwise it shows the end.
     */
    public void fetchMoreEnd(List<T> data, boolean gone) {
        addTop(data);
        fetchMoreStatus = SimpleLoadMoreChatView.STATUS_END;
        if (gone) {
            setFetchMoreEnable(false);
        } else if (fetchMoreEnable) {
            notifyItemChanged(0);
        }
    }

    private void setFetchMoreEnable(boolean enable) {
        if (fetchMoreEnable == enable) {
            return;
        }
        fetchMoreEnable = enable;
        if (enable) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    private void addTop(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(0, data);
        notifyItemRangeInserted(getHeaderLayoutCount(), data.size());
    }

    // ----------------------------- load more (newer items, below) ------------------------------

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setLoadMoreEnable(listener != null);
        loadMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
    }

    /**
     * Puts {@code data} below the items; more can be loaded.
     */
    public void loadMoreComplete(List<T> data) {
        addBottom(data);
        loadMoreStatus = SimpleLoadMoreChatView.STATUS_DEFAULT;
        if (!loadMoreEnable) {
            setLoadMoreEnable(loadMoreListener != null);
        } else if (data != null && !data.isEmpty()) {
            // bound again, the row asks for more while it is still in view
            notifyItemChanged(getLoadMorePosition());
        }
    }

    /**
     * Puts {@code data} below the items; nothing newer is left. With {@code gone} the load-more
     * row goes away, otherwise it shows the end.
     */
    public void loadMoreEnd(List<T> data, boolean gone) {
        addBottom(data);
        loadMoreStatus = SimpleLoadMoreChatView.STATUS_END;
        if (gone) {
            setLoadMoreEnable(false);
        } else if (loadMoreEnable) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    private void setLoadMoreEnable(boolean enable) {
        if (loadMoreEnable == enable) {
            return;
        }
        if (enable) {
            loadMoreEnable = true;
            notifyItemInserted(getLoadMorePosition());
        } else {
            int position = getLoadMorePosition();
            loadMoreEnable = false;
            notifyItemRemoved(position);
        }
    }

    private void addBottom(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    // ----------------------------------- requests -----------------------------------------------

    private void requestFetchMore() {
        if (!fetchMoreEnable || fetchMoreStatus != SimpleLoadMoreChatView.STATUS_DEFAULT || mData.isEmpty()) {
            return;
        }
        fetchMoreStatus = SimpleLoadMoreChatView.STATUS_LOADING;
        post(new Runnable() {
            @Override
            public void run() {
                if (fetchMoreListener != null) {
                    fetchMoreListener.onFetchMoreRequested();
                }
            }
        });
    }

    private void requestLoadMore() {
        if (!loadMoreEnable || loadMoreStatus != SimpleLoadMoreChatView.STATUS_DEFAULT || mData.isEmpty()) {
            return;
        }
        loadMoreStatus = SimpleLoadMoreChatView.STATUS_LOADING;
        post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /**
     * The listeners change the list, so they run after the current layout pass.
     */
    private void post(Runnable runnable) {
        if (mRecyclerView != null) {
            mRecyclerView.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * A row already bound stays in view without binding again, so scrolling towards an end that
     * shows its row asks for more as well.
     */
    private void checkEndsInView(int dy) {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (dy < 0 && fetchMoreEnable && manager.findFirstVisibleItemPosition() == 0) {
            requestFetchMore();
        } else if (dy > 0 && loadMoreEnable && manager.findLastVisibleItemPosition() == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    // ----------------------------------- adapter ------------------------------------------------

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (fetchMoreEnable && position == 0) {
            return FETCHING_VIEW;
        }
        if (loadMoreEnable && position == getLoadMorePosition()) {
            return LOADING_VIEW;
        }
        return getViewType(mData.get(position - getHeaderLayoutCount()));
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FETCHING_VIEW || viewType == LOADING_VIEW) {
            return createBaseViewHolder(inflater.inflate(loadMoreView.getLayoutId(), parent, false));
        }
        Integer layout = layouts.get(viewType);
        if (layout == null) {
            throw new IllegalStateException("No item type registered for view type " + viewType);
        }
        K holder = createBaseViewHolder(inflater.inflate(layout, parent, false));
        multiTypeViewHolders.put(holder, createChatViewHolder(holderClasses.get(viewType)));
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseChatViewHolder(view);
    }

    private RecyclerChatViewHolder createChatViewHolder(Class<? extends RecyclerChatViewHolder> clazz) {
        try {
            for (Constructor<?> constructor : clazz.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isAssignableFrom(getClass())) {
                    return (RecyclerChatViewHolder) constructor.newInstance(this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        throw new IllegalStateException(clazz.getName() + " has no public constructor taking the adapter");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == FETCHING_VIEW) {
            loadMoreView.convert(holder, fetchMoreStatus);
            requestFetchMore();
            return;
        }
        if (viewType == LOADING_VIEW) {
            loadMoreView.convert(holder, loadMoreStatus);
            requestLoadMore();
            return;
        }
        RecyclerChatViewHolder chatViewHolder = multiTypeViewHolders.get(holder);
        if (chatViewHolder != null) {
            boolean isScrolling = mRecyclerView != null && mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            chatViewHolder.convert(holder, mData.get(position - getHeaderLayoutCount()), position, isScrolling);
        }
    }
}
