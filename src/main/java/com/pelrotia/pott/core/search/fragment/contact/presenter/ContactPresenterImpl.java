package com.pelrotia.pott.core.search.fragment.contact.presenter;

import android.util.SparseArray;

import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;
import support.app.main.core.search.fragment.contact.presenter.BatchPostCallback;
import support.app.main.core.search.fragment.contact.presenter.LastBatchPostCallback;
import support.app.main.common.task.Task;
import support.app.main.common.task.TaskGroup;
import app.common.album.StatsManager.ContactInfo;

import com.pelrotia.pott.core.search.fragment.contact.ContactContract$Presenter;
import com.pelrotia.pott.core.search.fragment.contact.repository.ContactRepositoryImpl;
import com.pelrotia.pott.core.search.fragment.contact.view.ContactFragment;

import java.util.List;

public class ContactPresenterImpl extends ContactContract$Presenter<ContactRepositoryImpl> {

    //每批最多发送50个通讯录
    public static final int MAX_SEND_ONCE = 50;

    @Override
    public void getContactInfo(int flag) {
        subscribe(mRepository.getContactInfo(flag), new ResponseSubscriber<HttpResponse<List<ContactInfo>>>(mView) {
            @Override
            public void onSuccess(HttpResponse<List<ContactInfo>> listHttpResponse) {
                // The view may be detached before the response arrives; the result is dropped
                // then.
                if (ContactPresenterImpl.this.mView == null) return;
                ((ContactFragment) ContactPresenterImpl.this.mView).showContacts(listHttpResponse.data);
            }

            @Override
            public void onError(String toastMsg) {
                if (ContactPresenterImpl.this.mView == null) return;
                ((ContactFragment) ContactPresenterImpl.this.mView).showError(toastMsg);
            }
        });
    }

    @Override
    public void postContactInfo(List<String> phone, List<String> desc) {
        // Uploads are split into batches of MAX_SEND_ONCE, keyed by start index. For example, 120
        // numbers give tasks 0 (0–49), 50 (50–99) and 100 (100–119).
        SparseArray<Task> taskArray = new SparseArray<>();
        // desc must be at least as long as phone, or subList throws.
        for (int i=0;i<phone.size();){
            // The comparison is strict, so exactly 50 remaining go into the final batch. 100
            // numbers give batches at 0 and 50.
            if((phone.size() - i)>MAX_SEND_ONCE){
                int groupSize=i+MAX_SEND_ONCE;
                // subList returns views over the caller's lists, so those lists must not be
                // resized while batches are pending.
                List<String> phones = phone.subList(i,groupSize);
                List<String> names = desc.subList(i,groupSize);
                Task task = new Task(i, done -> postContactInfoReal(phones, names,
                        new BatchPostCallback(this, mView, done)));
                taskArray.append(task.id, task);
                i=groupSize;
            }else{
                int groupSize=phone.size();
                List<String> phones = phone.subList(i,groupSize);
                List<String> names = desc.subList(i,groupSize);
                // Only the last batch gets LastBatchPostCallback. An empty phone list runs no loop
                // and hands TaskGroup no tasks.
                Task task = new Task(i, done -> postContactInfoReal(phones, names,
                        new LastBatchPostCallback(this, mView, done)));
                taskArray.append(task.id, task);
                break;
            }

        }
        new TaskGroup(taskArray).run();
    }

    private void postContactInfoReal(List<String> phones, List<String> names,
                                     ResponseSubscriber<HttpResponse<Object>> subscriber) {
        subscribe(mRepository.postContactInfo(phones, names),subscriber);
    }
}
