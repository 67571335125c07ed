package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import app.task.TaskExecutor;
import com.galravan.mdlog.MDLog;
import com.pott.app.common.workflow.WorkNode;
import com.pott.app.common.workflow.Workflow;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescModel;

import java.util.List;

/**
 * Background task that builds one workflow node per photo, using the photo's position as the node
 * id, and then starts the workflow.
 */
public class PostPicTask extends TaskExecutor.Task {

    public final PhotoDescFragment fragment;
    public final PhotoDescFragment.UploadCallback callback;

    public PostPicTask(PhotoDescFragment postPicFragment, PhotoDescFragment.UploadCallback callback) {
        this.fragment = postPicFragment;
        this.callback = callback;
    }

    @Override
    public Object executeTask(Object[] objects) throws Exception {

        List<PhotoInfoBean> photoInfoBeans = (List<PhotoInfoBean>) fragment.getArguments().getSerializable("list");
        String themeId = fragment.getActivity().getIntent().getStringExtra("themeId");

        MDLog.i("TAG_UPLOAD_PIC", "图片上传 themId=" + themeId);

        final int total = photoInfoBeans.size();

        // Reset so recordUploadDone counts only this batch against total.
        fragment.uploadedCount = 0;
        final SparseArray<WorkNode> listNode = new SparseArray<>();
        final Workflow workflow = new Workflow(listNode);

        for (int i = 0; i < photoInfoBeans.size(); i++) {
            PhotoInfoBean photo = photoInfoBeans.get(i);
            // Labels are matched by position. Their ids become a JSON array string, one element
            // per label. With no labels the tag stays an empty string.
            List<LabelBean> labels = fragment.labelMap.get(i);
            String photoTag = "";
            if (labels != null && labels.size() > 0) {
                JSONArray array = new JSONArray();
                for (LabelBean label : labels) {
                    array.add(label.getId());
                }
                photoTag = array.toJSONString();
                MDLog.d("TAG_photoTag", "executeTask: " + photoTag);
            }
            // DescModel.photoInfos is indexed by the same position, so it must be at least as long
            // as the argument list.
            PicUploadTask task = new PicUploadTask(this, photo, DescModel.photoInfos.get(i).DESC, themeId, photoTag, total);
            WorkNode node = new WorkNode(i, task);
            // Nodes must not be added once the workflow is disposed.
            if (workflow.disposed) {
                throw new IllegalStateException("you can not operate a disposed workflow");
            }
            workflow.nodes.append(node.id, node);
        }

        workflow.start();

        return null;
    }

}
