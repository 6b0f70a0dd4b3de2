/*
 * Holds one page of results as public fields: the page's list plus its total, size, page number,
 * page size and last-page flag, with no logic.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.util.List;

public class Pagelist<T> {
    public long total;
    public long size;
    public long pageSize;
    public long pageNum;
    public boolean isLastPage;
    public List<T> list;
}
