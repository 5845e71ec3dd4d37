/*
 * Turns a SearchRoute's filter map into a list of FilterGroup objects. buildFields delegates to
 * collectFields, which walks each key and its string values. Keys whose FilterType is supported go
 * through appendParsedValue, which splits values into numeric ids and other tags, while
 * unsupported keys become one group of options. A single scratch list of id blocks is passed to
 * every call and left empty after each one.
 */
package app.content;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.article.ContentBlock;

import kotlin.text.StringsKt;

import kotlinx.collections.immutable.ExtensionsKt;


import app.navigation2.SearchRoute;

import app.search.FilterGroup;

import app.search.FilterOption;

import app.search.FilterType;

import app.search.FilterValue;


public abstract class FieldParser {
    public static final List<FilterGroup> buildFields(SearchRoute searchRoute) {
        return collectFields(searchRoute);
    }

    // Numeric values are collected into one shared id group; other values become separate groups.
    private static final void appendParsedValue(List<String> values, List<ContentBlock.IdBlock> idBlocks, List<FilterGroup> groups, FilterType filterType) {
        Iterable<String> iterable = values;
        ArrayList blocks = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            // toIntOrNull accepts signed decimal text only: "42" and "-7" become ids, while "abc",
            // "4.2" or "3000000000" (past Int range) stay as UrlBlock text.
            Number number = StringsKt.toIntOrNull(str);
            ContentBlock block = number != null ? new ContentBlock.IdBlock(number.intValue()) : new ContentBlock.UrlBlock(str);
            blocks.add(block);
        }
        // Non-id blocks each get their own fromTag group as they are met, while ids wait for one
        // group added after them; for values ["5", "tag", "9"] this adds the tag group first, then
        // one group holding IdValue 5 and 9.
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            ContentBlock contentBlock = (ContentBlock) it.next();
            if (contentBlock instanceof ContentBlock.IdBlock) {
                idBlocks.add((ContentBlock.IdBlock) contentBlock);
            } else {
                groups.add(FilterGroup.Companion.fromTag(contentBlock, filterType));
            }
        }
        if (!idBlocks.isEmpty()) {
            FilterGroup.DisplayType displayType = FilterGroup.DisplayType.UNKNOWN;
            Iterable<ContentBlock.IdBlock> idIterable = idBlocks;
            ArrayList idValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(idIterable, 10));
            for (ContentBlock.IdBlock idBlock : idIterable) {
                idValues.add(new FilterValue.IdValue(idBlock.getId()));
            }
            // The id group gets an empty name, empty options and the id values, with the same
            // remaining arguments as the unsupported-key group in collectFields.
            groups.add(new FilterGroup("", filterType, displayType, null, Integer.MAX_VALUE, true, null, ExtensionsKt.persistentListOf(), ExtensionsKt.toImmutableList(idValues)));
            // Clearing keeps one key's ids out of the next key's group, since collectFields hands
            // the same list to every call.
            idBlocks.clear();
        }
    }

    private static final List<FilterGroup> collectFields(SearchRoute searchRoute) {
        ArrayList<FilterGroup> groups = new ArrayList<>();
        ArrayList<ContentBlock.IdBlock> idBlocks = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : searchRoute.getFilters().entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            FilterType.Companion companion = FilterType.Companion;
            FilterType fromKey = companion.fromKey(key);
            // An empty value list adds nothing for a supported key, but still adds an option-less
            // group for an unsupported one.
            if (companion.isSupported(fromKey)) {
                appendParsedValue(value, idBlocks, groups, fromKey);
            } else {
                Iterable iterable = (Iterable) value;
                ArrayList options = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    // Each raw string becomes one FilterOption with an empty second argument and
                    // true, giving one option per value in list order.
                    CollectionsKt.addAll(options, CollectionsKt.listOf(new FilterOption((String) iterator.next(), "", true)));
                }
                groups.add(new FilterGroup(key, companion.fromKey(key), FilterGroup.DisplayType.UNKNOWN, null, Integer.MAX_VALUE, true, null, ExtensionsKt.toImmutableList(options), ExtensionsKt.persistentListOf()));
            }
        }
        return groups;
    }
}
