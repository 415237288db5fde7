/*
 * Concrete NewFileDatabase: builds its helper from the given configuration, passes "NewFile" to m
 * with empty shadow-table and view maps, maps FileDao to an empty list, returns no auto-migration
 * specs or migrations, and lazily creates one shared FileDao.
 */
package com.obbetor.screen_recorder.room

import C.a_2
import G2.g_2
import G2.m
import K2.c
import dao.FileDao
import delegates.SchemaProvider
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("unchecked_cast", "LocalVariableName")
class NewFileDatabase_Impl : NewFileDatabase() {
  @Volatile
  @JvmField
  var _fileDao: FileDao? = null

  /**
   * Wraps config with a SchemaProvider for this database and two fixed hashes, then has config.c.o
   * build the returned helper from it.
   */
  override fun e(config: g_2): c {
    val _openCallback = a_2(config, SchemaProvider(this, 2),
        "28e84d9477a0030bcf5b34654cdb078e", "665b544f57b116335e2472c234548e97")
    val _sqliteConfig = K2.a_2(config.a, config.b, _openCallback, false, false)
    val _helper: c = config.c.o(_sqliteConfig)
    return _helper
  }

  override fun d(): m {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return m(this, _shadowTablesMap, _viewTables, "NewFile")
  }

  override fun i(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(FileDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun h(): MutableSet<Class<*>> {
    val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet<Class<*>>()
    return _autoMigrationSpecsSet
  }

  override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): MutableList<Any> {
    val _autoMigrations: MutableList<Any> = ArrayList()
    return _autoMigrations
  }

  /**
   * Double-checked creation: the volatile field gives a lock-free fast path, and the recheck under
   * the lock keeps concurrent first callers from making two instances.
   */
  override fun getFileDao(): FileDao {
    val current = _fileDao
    if (current != null) {
      return current
    }
    synchronized(this) {
      if (_fileDao == null) {
        _fileDao = FileDao(this)
      }
      return _fileDao!!
    }
  }
}
