package com.pelrotia.pott.core.labelandat.repository;

import com.pelrotia.pott.core.labelandat.LabelContract;

/**
 * Description: 标签/@  数据逻辑处理类
 */
public class LabelRepositoryImpl implements LabelContract.Repository {
}
