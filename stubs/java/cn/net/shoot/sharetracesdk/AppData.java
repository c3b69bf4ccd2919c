// Stand-in for the ShareTrace install-attribution SDK: install data.
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;
}
