package app.util.json;

import com.alibaba.fastjson.JSON;

/**
 * JSON reading and writing: the static methods of fastjson's JSON (parseObject, parseArray,
 * toJSONString ...).
 */
public class JsonUtils extends JSON {
}
