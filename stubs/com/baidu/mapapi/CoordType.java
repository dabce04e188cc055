// Stand-in for the Baidu map SDK's CoordType: the coordinate type MyApplication sets.
package com.baidu.mapapi;

/**
 * Only BD09LL here, while the Baidu SDK also offers GCJ02.
 */
public enum CoordType { BD09LL }
