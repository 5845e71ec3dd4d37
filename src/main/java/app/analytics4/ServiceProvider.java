/*
 * Picks one callback or value by an int id and hands it back from invoke(). Most ids forward to a
 * no-op or preview function defined elsewhere, but one logs and throws, one returns null, and one
 * builds a disk cache sized from the storage volume. The id is set once in the constructor and
 * never changes. Each invoke() call runs its branch again, so the cache branch makes a new
 * DiskCache every time it is invoked.
 */
package app.analytics4;

import android.os.StatFs;


import app.core.CompositionLocal;

import app.core.CoreLogger;

import app.food2.AppBarKt;

import app.food2.FoodEmptyKt;

import app.food2.FoodScreenKt;

import app.food2.FoodTopAppBarKt;

import app.food2.SearchFieldKt;

import app.food2.SearchTopAppBarKt;

import kotlin.jvm.functions.Function0;

import compose.navigation.NavigationDispatcherUtils;

import app.util4.AppUtils;

import fridge.recipe.handler.FridgeRecipeListViewKt;

import productlist.ProductListKt;

import cart.CartKt;

import imagecache.DiskCache;

import search.ui.ProductSearchComposables;

import velmeza.ui.VelmeZaComposables;

import filesystem.Coil;

import filesystem.DiskPath;

import filesystem.FileSystemType;

import java.io.File;

/**
 * A single Function0 type whose behaviour is fixed by id at construction. invoke() runs the
 * branch for that id, and every id outside 0–28, negative ones included, gets
 * ProductSearchComposables.dismissSheet().
 */
public final class ServiceProvider implements Function0 {

    /**
     * Chooses the branch taken by invoke(). It is public and final, so callers can read it but
     * never reassign it after construction.
     */
    public final int id;

    @Override
    public final Object invoke() {
        // Each case returns straight away or throws, so no branch falls through into another; the
        // result type is Object because the branches return unrelated values.
        switch (id) {
            case 0 -> {
                return AddProductButton.create();
            }
            case 1 -> {
                return FoodScreenKt.NoOpPreview();
            }
            case 2 -> {
                return FoodScreenKt.PlaceholderPreview();
            }
            case 3 -> {
                return SearchFieldKt.noOpSearchFieldPreview();
            }
            case 4 -> {
                return FoodEmptyKt.emptyPreview();
            }
            case 5 -> {
                return AppBarKt.noContent();
            }
            case 6 -> {
                return SearchTopAppBarKt.noopRefresh();
            }
            case 7 -> {
                return SearchTopAppBarKt.noopClear();
            }
            case 8 -> {
                return SearchTopAppBarKt.noopHide();
            }
            case 9 -> {
                return SearchTopAppBarKt.noopTap();
            }
            case 10 -> {
                return SearchTopAppBarKt.noopFilter();
            }
            case 11 -> {
                return SearchTopAppBarKt.noopOpen();
            }
            case 12 -> {
                return SearchTopAppBarKt.noopPrimary();
            }
            case 13 -> {
                return SearchTopAppBarKt.noopSearch();
            }
            case 14 -> {
                return SearchTopAppBarKt.noopSort();
            }
            case 15 -> {
                return SearchTopAppBarKt.noopLoad();
            }
            case 16 -> {
                return FoodTopAppBarKt.EmptyPreview();
            }
            case 17 -> {
                return FoodTopAppBarKt.EmptyTrailing();
            }
            case 18 -> {
                return FoodTopAppBarKt.EmptyMenu();
            }
            case 19 -> {
                return FoodTopAppBarKt.EmptyOverflow();
            }
            case 20 -> {
                return FoodTopAppBarKt.EmptyNavigation();
            }
            case 21 -> {
                // Id 21 never returns normally: it logs first and then throws, so callers see an
                // exception instead of a value.
                CoreLogger.logError("Unexpected call to default provider");
                throw new kotlin.KotlinNothingValueException();
            }
            case 22 -> {
                return ProductListKt.emptyContent();
            }
            case 23 -> {
                return CartKt.emptyCart();
            }
            case 24 -> {
                return FridgeRecipeListViewKt.doNothingAction();
            }
            case 25 -> {
                CompositionLocal dispatcher = NavigationDispatcherUtils.NavigationDispatcherLocal;
                // Id 25 gives null as its invoke() result.
                return null;
            }
            case 26 -> {
                FileSystemType fileSystem = Coil.fileSystem;
                // The cache lives in a "coil3_disk_cache" child of Coil.paths, and the same
                // DiskPath is passed to the DiskCache below.
                DiskPath directory = Coil.paths.child("coil3_disk_cache");
                // A floor of 10 MiB, used as is whenever the volume query below throws.
                long maxSize = 10 * 1024 * 1024L;
                try {
                    File file = directory.toFile();
                    // Creates the directory so StatFs has an existing path to query. The boolean
                    // result is ignored, so a directory that already exists is fine.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs fs = new StatFs(absolutePath);
                    long blockCountLong = fs.getBlockCountLong();
                    // Total volume bytes are block size times block count, multiplied as longs
                    // before the double conversion. Then 2% of that is taken, with bounds of 10
                    // and 250 MiB passed to AppUtils.coerceInLong. For example, a 64 GiB volume
                    // gives about 1310 MiB before that call, and a 1 GiB volume gives about 20.5
                    // MiB.
                    maxSize = AppUtils.coerceInLong((long) ((double) (fs.getBlockSizeLong() * blockCountLong) * 0.02),
                            10 * 1024 * 1024L, 250 * 1024 * 1024L);
                } catch (Exception e) {
                    // keep the minimum size when the volume can't be queried
                }
                // Built with whichever maxSize is set at this point: the computed one, or the 10
                // MiB floor if the query failed.
                return new DiskCache(maxSize, fileSystem, directory);
            }
            case 27 -> {
                return VelmeZaComposables.closeScreen();
            }
            case 28 -> {
                return ProductSearchComposables.showSearchSheet();
            }
            default -> {
                return ProductSearchComposables.dismissSheet();
            }
        }
    }

    /**
     * Any int is accepted, and ids outside the listed cases go to the default branch.
     */
    public ServiceProvider(int id) {
        this.id = id;
    }
}
