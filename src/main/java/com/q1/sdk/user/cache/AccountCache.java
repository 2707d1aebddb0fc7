/*
 * Reads the saved login account from a file named account inside the app's private q1sdk
 * directory, returning it either as an AccountInfo object or as Gson JSON. Both public methods
 * first call getHistoryFile, which makes sure the directory and the file exist and creates an
 * empty file when none is there. They then deserialize the file with Java object streams. Every
 * read or cast failure, including an empty file, is logged under the login tag and turns into a
 * null result. The class only reads; nothing here writes the file.
 */
package com.q1.sdk.user.cache;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ObjectUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.AccountInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

@Deprecated
public class AccountCache {

    /**
     * 加载用户
     */
    public static AccountInfo loadAccount() {
        // Yields null when the file held something other than an AccountInfo, as well as when
        // readFromFile itself gave null.
        final Object obj = readFromFile(getHistoryFile());
        if (obj instanceof AccountInfo) {
            return (AccountInfo) obj;
        }
        return null;
    }

    /**
     * Any exception is caught and logged, so a missing, empty or corrupt file gives null instead
     * of an error. An empty file fails as soon as ObjectInputStream reads the stream header.
     */
    private static Object readFromFile(final File file) {
        Object result = null;
        if (file != null) {
            ObjectInputStream inputStream = null;
            FileInputStream fileStream = null;
            try {
                inputStream = new ObjectInputStream(fileStream = new FileInputStream(file));
                result = inputStream.readObject();
            } catch (final Exception e) {
                Q1LogUtils.d(logTag(), "readFileObject()：" + e.toString());
            } finally {
                ObjectUtils.closeQuietly(inputStream);
                // The file stream is closed on its own because it is assigned before the
                // ObjectInputStream constructor runs; if that constructor throws, inputStream was
                // never set.
                ObjectUtils.closeQuietly(fileStream);
            }
        }
        return result;
    }

    /**
     * 返回用户列表JSON
     */
    public static String loadAccountJson() {
        String accountJson = null;
        ObjectInputStream inputStream = null;
        FileInputStream fileStream = null;
        try {
            File cacheFile = getHistoryFile();
            if (cacheFile != null) {
                inputStream = new ObjectInputStream(fileStream = new FileInputStream(cacheFile));
                // A file holding another type makes this cast throw ClassCastException. The catch
                // below turns that into a warning and a null result, the same as a read failure.
                AccountInfo accountInfo = (AccountInfo) inputStream.readObject();
                accountJson = GsonUtils.toJson(accountInfo);
                Q1LogUtils.d(logTag(), "获取 Cache 用户列表成功.");
            }
            return accountJson;
        } catch (final Exception e) {
            AccountInfo accountInfos = new AccountInfo();
            Q1LogUtils.w(logTag(), "获取 Cache 用户列表失败, msg = " + e.toString());
        } finally {
            ObjectUtils.closeQuietly(inputStream);
            ObjectUtils.closeQuietly(fileStream);
        }
        return accountJson;
    }

    // ---------------------------- TOOLS ----------------------------

    /**
     * Log Tag
     */
    private static Q1Tag logTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    /**
     * 获取用户登陆历史文件
     *
     * @return account 文件
     */
    private static File getHistoryFile() {
        // Mode 0 is Android's private mode, so only this app can use the directory; getDir also
        // creates the directory when it is missing.
        File dir = CacheFactory.obtainRepository(ContextRepository.class).getApplicationContext().getDir("q1sdk", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File accountHistoryFile = new File(dir, "account");
        Q1LogUtils.d(logTag(), "getAccountHistoryFile() " + accountHistoryFile.exists()
                + " account" + " historyFile:" + accountHistoryFile.getName());
        // Creates an empty file the first time, so a later read fails on the empty stream and
        // returns null, rather than failing because the file is missing.
        if (!accountHistoryFile.exists()) {
            try {
                accountHistoryFile.createNewFile();
            } catch (IOException e) {
                Q1LogUtils.d(logTag(), "getAccountHistoryFile() createNewFile error:" + e.toString());
            }
        }
        return accountHistoryFile;
    }

}
