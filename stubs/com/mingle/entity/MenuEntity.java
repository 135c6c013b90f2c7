// Stand-in for the SweetSheet library's MenuEntity: no artifact of that library is served, so stubs/
// holds a minimal version written from the app's callers.
package com.mingle.entity;

/**
 * One entry of a sheet, made from one item of the sheet's menu resource.
 */
public class MenuEntity {
    public CharSequence title;
}
