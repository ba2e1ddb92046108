package com.client.ytkorean.library_base.db.dao;

import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;

import java.util.concurrent.Callable;

/**
 * record and dao must both be set before call(). Leaving dao null makes call() throw a
 * NullPointerException.
 */
public class FiftyGameLevelDao_Impl$5 implements Callable<Integer> {
    public FiftyGameLevelRecord record;
    public FiftyGameLevelDao_Impl dao;

  @Override
  public Integer call() {
    dao.database.c();
    try {
      int _total = 0;
      // The result of a single delete is added to a total that starts at 0.
      _total += dao.deletionOrUpdateAdapter.a(record);
      dao.database.m();
      return _total;
    } finally {
      dao.database.e();
    }
  }
}
