/*
 * Builds pinyin-keyed sort models from a list of Friend items for an indexed contact list. Names
 * come from a caller-supplied NameMapping and pass through PingYinUtil, and the first pinyin
 * character is the index key. Friends marked as important customers get an extra "☆" model, and
 * each added model increments its key's count in existMap. The output is sorted by spell and
 * regrouped so "☆" entries lead, letter entries follow and "#" entries close the list.
 */
package com.teltavia.leadscloud.lib.sortlist;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltavia.leadscloud.common.bean.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SortHelper {
    /**
     * A null name excludes the item from both the output and the counts.
     */
    public interface NameMapping<T> {
        public @Nullable String getName(T data);
    }

    public static void setSortConditionNormal(BaseSortModel<?> model, String name) {
        // For example, "王五" yields key "W" and spell "WANGWU", while "@x" yields key "#" and spell
        // "#X".
        String pinyin = PingYinUtil.getPingYin(name);
        if (!TextUtils.isEmpty(pinyin)) {
            String sortString = Character.toString(pinyin.charAt(0));
            model.setWholeSpell(pinyin);
            model.setFirstLetter(sortString);
        } else {
            model.setWholeSpell("#");
            model.setFirstLetter("#");
        }
    }

    /**
     * 将数据转为排序类型
     *
     * @param data         数据
     * @param nameMapping  名称获取方式
     * @return 转好了的数据
     */
    public static <T> BaseSortModel<T> toSortedModel(T data, NameMapping<T> nameMapping) {
        String name = nameMapping.getName(data);
        if (name == null) {
            return null;
        }
        BaseSortModel<T> model = new BaseSortModel<T>();
        model.setBean(data);
        setSortConditionNormal(model, name);
        return model;
    }

    /**
     * 将数据转为排序类型
     *
     * @param dataList    数据
     * @param existMap    已有的数据
     * @param nameMapping 名称获取方式
     * @return 转好了的数据
     */
    public static <T> List<BaseSortModel<T>> toSortedModelList(List<T> dataList, Map<String, Integer> existMap,
                                                               NameMapping<T> nameMapping) {
        // Starts from a new list sized to dataList, while existMap is still mutated in place.
        return toSortedModelList(new ArrayList<>(dataList.size()), dataList, existMap, nameMapping);
    }

    /**
     * 将重要客户数据转为星标排序类型
     *
     * @param data         数据
     * @param nameMapping  名称获取方式
     * @return 转好了的数据
     */
    private static <T> BaseSortModel<T> toSortedModelStar(Friend data, NameMapping<T> nameMapping) {
        // The cast to T is unchecked, so the stored bean is the Friend object itself.
        String name = nameMapping.getName((T) data);
        if (name == null) {
            return null;
        }
        BaseSortModel<T> model = new BaseSortModel<T>();
        model.setBean((T) data);
        SortHelper.setSortConditionStar(model, name, data);
        return model;
    }

    /**
     * 设置条件
     */
    private static <T> void setSortConditionStar(BaseSortModel<T> model, String name, Friend customerData) {
        String pinyin = PingYinUtil.getPingYin(name);
        if (!TextUtils.isEmpty(pinyin)) {
            model.setWholeSpell(pinyin);
        } else {
            model.setWholeSpell("☆");
        }
            // Every starred model gets key "☆"; the pinyin spell only orders models inside the
            // star group.
            model.setFirstLetter("☆");
    }

    /**
     * 将数据转为排序类型
     *
     * @param out          存放输出的集合
     * @param dataList     数据
     * @param existMap     已有的数据
     * @param nameMapping  名称获取方式
     * @return 传进来的结果集合，便于链式调用
     */
    public static <T> List<BaseSortModel<T>> toSortedModelList(List<BaseSortModel<T>> out, List<T> dataList, Map<String, Integer> existMap,
                                                               NameMapping<T> nameMapping) {

        // An exception in the star pass, such as a non-Friend element or the null list left below
        // API N, is printed and swallowed, and stars added before it remain.
        try {
            List<T> importantData=null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                importantData = dataList.stream().filter(t -> ((Friend) t).getImportantCustomer() == 1).collect(Collectors.toList());
            }
             for (int i = 0; i < importantData.size(); i++) {
            BaseSortModel<T> model = SortHelper.toSortedModelStar((Friend) importantData.get(i), nameMapping);
            if (model != null) {
                Integer count = existMap.get(model.getFirstLetter());
                if (count == null) {
                    count = 0;
                }
                ++count;
                existMap.put(model.getFirstLetter(), count);
                out.add(model);
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Adds every named item under its normal key too, so an important friend "李" appears under
        // both "☆" and "L" and counts toward both keys.
        for (int i = 0; i < dataList.size(); i++) {
            BaseSortModel<T> model = SortHelper.toSortedModel(dataList.get(i), nameMapping);
            if (model != null) {
                Integer count = existMap.get(model.getFirstLetter());
                if (count == null) {
                    count = 0;
                }
                ++count;
                existMap.put(model.getFirstLetter(), count);
                out.add(model);
            }
        }
        // "#" sorts first here, but the regrouping below moves those entries to the end
        // regardless.
        Collections.sort(out, (o1, o2) ->
        {
            if (o1.getFirstLetter().equals("#")) {
                if (o2.getFirstLetter().equals("#")) {
                    return o1.getWholeSpell().compareTo(o2.getWholeSpell());
                } else {
                    return -1;
                }
            } else if (o2.getFirstLetter().equals("#")) {
                return 1;
            } else {
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            }
        });

        // Stream filtering keeps sorted order, so [###, LI☆, LI, WANG] ends as LI☆, LI, WANG, ###.
        List<BaseSortModel<T>> starModels = out.stream().filter(t -> "☆".equals(t.getFirstLetter())).collect(Collectors.toList());

        List<BaseSortModel<T>> hashModels = out.stream().filter(t -> "#".equals(t.getFirstLetter())).collect(Collectors.toList());

        out.removeIf(t -> t.getFirstLetter().equals("☆"));
        out.removeIf(t -> t.getFirstLetter().equals("#"));

        // Stars are inserted at index 0 and "#" entries appended, around the remaining letter
        // entries.
        out.addAll(0, starModels);
        out.addAll(hashModels);
        return out;
    }

}
