/*
 * Uploads local image files one at a time through SkyHttpUtil to one of two server endpoints, and
 * gathers the per-image results of a batch. Each batch method starts one load or loadNewCrm call
 * per list position and passes that position as the request tag. Each single-upload callback
 * counts a finished image, stores its result under its position in static storage and reports
 * which image finished. When the finished count equals the list size, the results are read back in
 * position order and passed to the batch callback. The counter and storage are static and are
 * cleared when a batch starts, so they hold one batch at a time.
 */
package com.teltavia.leadscloud.lib.fileUpload;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.welmetix.utils.GsonUtil;
import com.teltavia.leadscloud.crm.FileUrlData;
import com.teltavia.leadscloud.lib.http.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpLoadImage {
    /**
     * The base server address is read from the leadscloud.server system property once, at class
     * load, and the endpoint path is appended to it. newCrmUpLoadFile reads the same property, so
     * only the fallback addresses differ.
     */
    private static final String oldCrmUpLoadFile = System.getProperty("leadscloud.server", "https://old-crm.example/") + "crm/app/contacts/uploadFile";

    /**
     * Holds the results of a newer-endpoint batch, keyed by list position. A failed image is
     * stored as a null value, so every position gets an entry.
     */
    private static HashMap<Integer, FileUrlData> sparseNewCrmMap = new HashMap<>();
    private static final String newCrmUpLoadFile = System.getProperty("leadscloud.server", "https://new-crm.example/") + "v2-crm/file/uploadFile";

    /**
     * Shared by all three batch methods and reset to zero by each of them. A batch completes when
     * this count equals the list size.
     */
    static int count;                   //已完成上传（成功或失败）的图片数量


    public static void cancelRequest(String url) {
        SkyHttpUtil.cancel(url);
    }


    public interface ImageUpCallBack {
        void callBackListener(List<String> list);    //返回按图片顺序排列的上传成功的图片地址

        void onUpLoadPicIndex(int index, int total);                                 //第几张图片上传
    }

    //新的crm接口回调
    public interface NewCrmImageUpCallBack {
        void callBackListener(List<FileUrlData> list);    //返回按图片顺序排列的上传结果，失败的为 null

        void onUpLoadPicIndex(int index, int total);                                 //第几张图片上传
    }


    //图片上传单个回调
    public interface UpLoadCallBack {
        void onSuccess(String url, Object attached);

        void onFailure(Object attached);

        void progress(Float progress);
    }


    //新crm 单个图片上传回调
    public interface NewCrmUpLoadCallBack {
        void onSuccess(FileUrlData fileUrlData, Object attached);

        void onFailure(Object attached);

        void progress(Float progress);
    }


    //图片存储集合 索引下标
    static SparseArray<String> sparseArray = new SparseArray<>();

    /**
     * Returns the live map rather than a copy, so callers see it cleared when the next
     * newer-endpoint batch starts.
     */
    public static HashMap getSparseNewCrmMap() {
        return sparseNewCrmMap;
    }

    //图集上传
    public static void upLoadImage(final List<String> list, final String picType, final ImageUpCallBack callBack) {

        // Clearing here drops the results of any earlier batch. An empty list starts no upload, so
        // callBack is never called.
        sparseArray.clear();
        count = 0;
        for (int i = 0; i < list.size(); i++) {

            // The loop index i is passed as index and comes back as attached. That is how each
            // result lands in its own slot even when uploads finish out of order.
            load(i, list.get(i), picType, new UpLoadCallBack() {
                @Override
                public void onSuccess(String url, Object attached) {
                    // The count is raised before the tag check, so a finished upload advances the
                    // batch even if attached is not an Integer.
                    count++;
                    if (attached instanceof Integer) {
                        sparseArray.put((int) attached, url);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }
                    // Only the last image to finish, whether it succeeded or failed, reaches this
                    // branch. Example: with three images where position 1 fails, the slots are
                    // {0:a, 1:null, 2:c} and the list passed on is [a, c], so later positions
                    // shift down after a failure.
                    if (count == list.size() && callBack != null) {
                        List<String> resultList = new ArrayList<>();
                        for (int i = 0; i < sparseArray.size(); i++) {       //按图片顺序收集上传成功的地址
                            String result = sparseArray.get(i);
                            if (!TextUtils.isEmpty(result)) {
                                resultList.add(result);
                            }

                        }
                        callBack.callBackListener(resultList);
                    }

                }

                @Override
                public void onFailure(Object attached) {
                    count++;

                    if (attached instanceof Integer) {
                        // Null is stored instead of skipping the put so that the slot exists. That
                        // keeps sparseArray.size() equal to the list size when the result loop
                        // reads positions 0 to size minus one.
                        sparseArray.put((int) attached, null);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }
                    if (count == list.size() && callBack != null) {
                        List<String> resultList = new ArrayList<>();
                        for (int i = 0; i < sparseArray.size(); i++) {       //按图片顺序收集上传成功的地址
                            String result = sparseArray.get(i);
                            if (!TextUtils.isEmpty(result)) {
                                resultList.add(result);
                            }
                        }
                        callBack.callBackListener(resultList);
                    }
                }


                //暂时没做 图片上传的进度
                @Override
                public void progress(Float progress) {

                }
            });
        }

    }

    //Str 图集上传
    public static void upLoadImageStr(final List<String> list, final String picType, final ImageUpCallBack callBack) {

        // Runs the same collect-by-position flow as upLoadImage against the same shared count and
        // sparseArray, so starting it resets any batch still in progress.
        sparseArray.clear();
        count = 0;
        for (int i = 0; i < list.size(); i++) {

            load(i, list.get(i), picType, new UpLoadCallBack() {
                @Override
                public void onSuccess(String url, Object attached) {
                    count++;
                    if (attached instanceof Integer) {
                        sparseArray.put((int) attached, url);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }
                    if (count == list.size() && callBack != null) {
                        List<String> resultList = new ArrayList<>();
                        for (int i = 0; i < sparseArray.size(); i++) {       //按图片顺序收集上传成功的地址
                            String result = sparseArray.get(i);
                            if (!TextUtils.isEmpty(result)) {
                                resultList.add(result);
                            }

                        }
                        callBack.callBackListener(resultList);
                    }

                }

                @Override
                public void onFailure(Object attached) {
                    count++;

                    if (attached instanceof Integer) {
                        sparseArray.put((int) attached, null);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }
                    if (count == list.size() && callBack != null) {
                        List<String> resultList = new ArrayList<>();
                        for (int i = 0; i < sparseArray.size(); i++) {       //按图片顺序收集上传成功的地址
                            String result = sparseArray.get(i);
                            if (!TextUtils.isEmpty(result)) {
                                resultList.add(result);
                            }
                        }
                        callBack.callBackListener(resultList);
                    }
                }


                //暂时没做 图片上传的进度
                @Override
                public void progress(Float progress) {

                }
            });
        }

    }


    //图片集 拼接好的图片请求路径字符串data
    public static String getPicUrl(List<String> list) {
        // A null list yields an empty string. Otherwise every entry is followed by a comma, so [a,
        // b] gives "a,b," and an empty list gives "".
        if (list == null)
            return "";

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i));
            stringBuffer.append(",");
        }
        // A substring over the full length returns the whole buffer, trailing comma included.
        return stringBuffer.substring(0, stringBuffer.length());
    }

    //单个图片上传
    public static void load(int index, String path, String picType, final UpLoadCallBack upLoadCallBack) {
        // A null path fails at once and synchronously, with the index as attached, so batch
        // counting still reaches the list size.
        if (path == null) {
            if (upLoadCallBack != null) {
                upLoadCallBack.onFailure(index);
            }
            return;
        }
        File imageFile = new File(path);
        boolean inFile = true;              //文件是否存在

        // If the path is missing, no request is sent and onFailure is reported instead.
        if (!imageFile.exists()) {
            inFile = false;
        }

        if (inFile) {                     //图片存在 提交请求上传
            // index travels as the attached tag and comes back in onSuccess/onFailure.
            SkyHttpUtil.uploadFile(oldCrmUpLoadFile, index, imageFile, picType, new HandleListener() {
                // The response data is cast to String and passed on as the image address. attached
                // is the index that was given to uploadFile.
                public void handleSuccess(ApiResponse apiResponse, Object attached) {
                    if (upLoadCallBack != null) {
                        String result = (String) apiResponse.getData();
                        upLoadCallBack.onSuccess(result, attached);
                    }
                }

                @Override
                public void onProgress(long totalSize, long remainingSize, boolean done) {
                    super.onProgress(totalSize, remainingSize, done);

                    // With totalSize 200 and remainingSize 50, the long arithmetic gives
                    // 50*100/200 = 25, and 75 is reported. A zero remainder is never reported, so
                    // 100 does not arrive through this path.
                    if (remainingSize > 0) {
                        float progress = 100 - remainingSize * 100 / totalSize;

                        if (upLoadCallBack != null) {
                            upLoadCallBack.progress(progress);
                        }
                    }


                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(Object response, Object attached) {
                    // Casts the raw response to ApiResponse and reuses handleSuccess to unwrap it.
                    handleSuccess((ApiResponse) response, attached);
                }

                @Override
                public void onFailure(int errorCode, Object attached) {
                    // The error code is only logged; callers receive just the tag.
                    if (upLoadCallBack != null) {
                        upLoadCallBack.onFailure(attached);
                        Log.e("PersonalFragment", "onFailure:" + errorCode);
                    }
                }
            });

        } else if (upLoadCallBack != null) {
            // A missing file is reported as a failure, with the index as tag, and no request is
            // sent.
            upLoadCallBack.onFailure(index);
        }

    }


    //新crm  单个图片上传
    public static void loadNewCrm(int index, String path, String belongType, String belongId, final NewCrmUpLoadCallBack upLoadCallBack) {
        // A null path returns without calling upLoadCallBack.
        if (path == null)
            return;
        File imageFile = new File(path);
        boolean inFile = true;              //文件是否存在

        if (!imageFile.exists()) {
            inFile = false;
        }

        if (inFile) {                     //图片存在 提交请求上传
            SkyHttpUtil.newCrmUploadFile(newCrmUpLoadFile, index, imageFile, belongType, belongId, new HandleListener() {
                public void handleSuccess(ApiResponse apiResponse, Object attached) {
                    if (upLoadCallBack != null) {

                        // The data is round-tripped through JSON with GsonUtil to turn it into a
                        // FileUrlData.
                        String data = GsonUtil.toJson(apiResponse.getData());
                        FileUrlData fileUrlData = GsonUtil.GsonToBean(data, FileUrlData.class);

                        upLoadCallBack.onSuccess(fileUrlData, attached);
                    }
                }

                @Override
                public void onProgress(long totalSize, long remainingSize, boolean done) {
                    super.onProgress(totalSize, remainingSize, done);
                    if (remainingSize > 0) {
                        // Uses the same percentage rule as load: 100 minus the remaining share,
                        // and only while bytes remain.
                        float progress = 100 - remainingSize * 100 / totalSize;

                        if (upLoadCallBack != null) {
                            upLoadCallBack.progress(progress);
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(Object response, Object attached) {
                    handleSuccess((ApiResponse) response, attached);
                }

                @Override
                public void onFailure(int errorCode, Object attached) {
                    if (upLoadCallBack != null) {
                        upLoadCallBack.onFailure(attached);
                        Log.e("PersonalFragment", "onFailure:" + errorCode);
                    }
                }
            });
        } else if (upLoadCallBack != null) {
            upLoadCallBack.onFailure(index);
        }
    }


    //新crm 图片集上传
    public static void newCrmUpLoadImage(final List<String> list, final String belongType, final String belongId,
                                         final NewCrmImageUpCallBack callBack) {

        // Clears the result map and resets the count, which is shared with the other batch
        // methods.
        sparseNewCrmMap.clear();
        count = 0;
        for (int i = 0; i < list.size(); i++) {


            loadNewCrm(i, list.get(i), belongType, belongId, new NewCrmUpLoadCallBack() {
                @Override
                public void onSuccess(FileUrlData fileUrlData, Object attached) {
                    count++;
                    if (attached instanceof Integer) {
                        sparseNewCrmMap.put((int) attached, fileUrlData);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }

                    // Unlike the string batches, failures stay in the result as null. The list
                    // keeps one entry per image in position order, so {0:x, 1:null} gives [x,
                    // null].
                    if (count == list.size() && callBack != null) {
                        List<FileUrlData> resultList = new ArrayList<>();

                        // HashMap.get with the boxed position reads the slots 0 to size minus one
                        // in order.
                        for (int i = 0; i < sparseNewCrmMap.size(); i++) {
                            FileUrlData fileUrlData1 = sparseNewCrmMap.get(i);
                            resultList.add(fileUrlData1);
                        }
                        callBack.callBackListener(resultList);
                    }
                }


                @Override
                public void onFailure(Object attached) {
                    count++;
                    if (attached instanceof Integer) {
                        sparseNewCrmMap.put((int) attached, null);
                        callBack.onUpLoadPicIndex((int) attached + 1, list.size());

                    }

                    if (count == list.size() && callBack != null) {
                        List<FileUrlData> resultList = new ArrayList<>();

                        for (int i = 0; i < sparseNewCrmMap.size(); i++) {
                            FileUrlData fileUrlData = sparseNewCrmMap.get(i);
                            resultList.add(fileUrlData);
                        }
                        callBack.callBackListener(resultList);
                    }

                }

                @Override
                public void progress(Float progress) {

                }
            });
        }
    }

}
