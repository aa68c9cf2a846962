/*
 * Supplies the page for each menu header. It reads the clicked row's header id, looks up the
 * matching class description in the host's id map, and passes that description and the host's
 * cache directory to a new list fragment.
 */
package app.functionmenu;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.Row;

import com.ixbezo.washsystem.entity.NewFunctionDesc;

/**
 * Factory类，为每个菜单项生成ListFragment
 */
public final class FunctionFragmentFactory extends BrowseSupportFragment.FragmentFactory {
    public final FunctionMenuFragment host;
    public FunctionFragmentFactory(FunctionMenuFragment host) {
        this.host = host;
    }
    @Override
    public final Fragment createFragment(Object row) {
        // 这里的参数是rowAdapter 的List项中的某一项。把它转换成Row后就可以提取与构建FunctionDesc对象相关的HeaderItem了。
        long headerItemId = ((Row) row).getHeaderItem().getId();
        // If the host registered no class under this id, the result is null, and the list fragment
        // then shows no rows.
        NewFunctionDesc viewingBigFunctionDesc = host.functionsById.get(headerItemId);
        FunctionListFragment listFragment = new FunctionListFragment();
        // These fields are set before the fragment is attached, because the fragment's onCreate
        // reads them.
        listFragment.functionDesc = viewingBigFunctionDesc;
        listFragment.cacheDir = host.cacheDir;
        return listFragment;
    }
}
