/*
 * Abstract database on top of s_2 whose subclasses must supply a FileDao.
 */
package com.obbetor.screen_recorder.room

import G2.s_2
import dao.FileDao

abstract class NewFileDatabase : s_2(){
    abstract fun getFileDao(): FileDao
}
