package com.ixbezo.washsystem.platfrom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//注解的作用域
@Retention(RetentionPolicy.RUNTIME)
//用于标明注解使用的地方，目前域上
@Target(ElementType.FIELD)
public @interface Transparent{

}
