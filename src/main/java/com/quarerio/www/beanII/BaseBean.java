package com.quarerio.www.beanII;

import com.quarerio.www.bean.BaseBeanNew;

/**
 * 返回: {code, message}, code 200 为成功
 */
public class BaseBean extends BaseBeanNew {
}
