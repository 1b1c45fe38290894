/*
 * Turns a list of EmailRecipientData items into pinyin-keyed sort models for an indexed list. A
 * caller-supplied NameMapping gives each item's name, PingYinUtil converts it, and its first
 * character becomes the index key. Important customers are added once more under "☆", and every
 * added model bumps its key's count in the caller's existMap. The combined list is sorted by
 * spell, then regrouped as starred entries first, letter entries next and "#" entries last.
 */
package com.teltavia.leadscloud.lib.sortlist;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.teltavia.leadscloud.common.bean.EmailRecipientData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EmailSubSortHelper {
    /**
     * Returning null from getName leaves that item out of the result and out of the counts.
     */
    public interface NameMapping<T> {
        public @Nullable
        String getName(T data);
    }

    public static void setSortConditionNormal(BaseSortModel<?> model, String name) {
        // The first pinyin character becomes the index key, so "张三" gives key "Z" with spell
        // "ZHANGSAN", and "123" gives key "#" with spell "###".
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
        // Starts from a fresh output list sized to the input, but existMap is still updated in
        // place.
        return toSortedModelList(new ArrayList<>(dataList.size()), dataList, existMap, nameMapping);
    }

    /**
     * 将重要客户数据转为星标排序类型
     *
     * @param data         数据
     * @param nameMapping  名称获取方式
     * @return 转好了的数据
     */
    private static <T> BaseSortModel<T> toSortedModelStar(EmailRecipientData data, NameMapping<T> nameMapping) {
        // The cast to T is unchecked, so the bean stored is the EmailRecipientData object itself.
        String name = nameMapping.getName((T) data);
        if (name == null) {
            return null;
        }
        BaseSortModel<T> model = new BaseSortModel<T>();
        model.setBean((T) data);
        EmailSubSortHelper.setSortConditionStar(model, name, data);
        return model;
    }

    /**
     * 设置条件
     */
    private static <T> void setSortConditionStar(BaseSortModel<T> model, String name, EmailRecipientData customerData) {
        String pinyin = PingYinUtil.getPingYin(name);
        if (!TextUtils.isEmpty(pinyin)) {
            model.setWholeSpell(pinyin);
        } else {
            model.setWholeSpell("☆");
        }
        // Starred models always get key "☆"; only the spell, which orders them within the star
        // group, depends on the name.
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

        // An exception in this star pass, such as a failed cast to EmailRecipientData or the null
        // list left below API N, is printed and skipped, and stars added before it stay in out.
        try {
            List<T> importantData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importantData = dataList.stream().filter(t -> ((EmailRecipientData) t).getImportantCustomer() == 1).collect(Collectors.toList());
            }

            for (int i = 0; i < importantData.size(); i++) {
                BaseSortModel<T> model = EmailSubSortHelper.toSortedModelStar((EmailRecipientData) importantData.get(i), nameMapping);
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
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The second pass adds every named item again under its normal key, so an important
        // customer named "李" appears under both "☆" and "L" and is counted under each.
        for (int i = 0; i < dataList.size(); i++) {
            BaseSortModel<T> model = EmailSubSortHelper.toSortedModel(dataList.get(i), nameMapping);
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
        // This comparator puts "#" first, the reverse of BaseComparator, but the regrouping below
        // moves those entries to the end.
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

        // Filtering keeps the sorted order. For example, after sorting, [###, LI☆, LI, WANG]
        // yields stars [LI☆] and hashes [###], and the list ends as LI☆, LI, WANG, ###.
        List<BaseSortModel<T>> starModels = out.stream().filter(t -> "☆".equals(t.getFirstLetter())).collect(Collectors.toList());

        List<BaseSortModel<T>> hashModels = out.stream().filter(t -> "#".equals(t.getFirstLetter())).collect(Collectors.toList());

        out.removeIf(t -> t.getFirstLetter().equals("☆"));
        out.removeIf(t -> t.getFirstLetter().equals("#"));

        out.addAll(0, starModels);
        out.addAll(hashModels);
        return out;
    }

}
