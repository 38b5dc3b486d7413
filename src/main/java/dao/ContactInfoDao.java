/*
 * Declares the storage operations for two lists, IP sources with a name and path and used IP
 * addresses, returning rows as column-name maps.
 */
package dao;

import java.util.List;
import java.util.Map;

public interface ContactInfoDao {
    List<Map<String, Object>> selectIpListAll();
    //将ip源写到数据库
    void insertIpList(String ipName, String ipPath);
    //根据ip源地址来查找数据库中该源地址是否存在数据
    List<Map<String, Object>> selectIpListByIpPath(String ipPath);
    //讲使用过的IP地址写入到数据库
    void insertUseIp(String useIp);
    //显示所有数据
    List<Map<String, Object>> selectAllUseIp();
    //修改useip的数据
    void updateUseIp(int id, String useIp);
}
