/*
 * Declares the calls the account and billing server offers, and each one takes a single request
 * object that extends BaseDto. Calls with no answer data return ApiResponse. The rest return a
 * DataResponse that wraps typed data, such as a LoginVO from login, an OrderVO from pay or
 * orderStatus, or the user's features.
 */
package com.vallerix.net.net.common;

import com.vallerix.net.net.ApiResponse;
import com.vallerix.net.net.BaseDto;
import com.vallerix.net.net.DataResponse;
import com.vallerix.net.net.PagedList;
import com.vallerix.net.net.common.dto.ChangePasswordDto;
import com.vallerix.net.net.common.dto.DashangListDto;
import com.vallerix.net.net.common.dto.DeleteUserBySelfDto;
import com.vallerix.net.net.common.dto.OrderStatusDto;
import com.vallerix.net.net.common.dto.PayDto;
import com.vallerix.net.net.common.dto.ProductListDto;
import com.vallerix.net.net.common.dto.RegisterUserDto;
import com.vallerix.net.net.common.vo.DashangVO;
import com.vallerix.net.net.common.vo.LoginVO;
import com.vallerix.net.net.common.vo.OrderVO;
import com.vallerix.net.net.common.vo.ProductVO;
import com.vallerix.net.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

/**
 * The account and billing server's calls; HttpUtils answers each synchronously.
 */
public interface CommonApiService {
    DataResponse<LoginVO> login(RegisterUserDto dto);

    /**
     * Takes the same user name and password as login and register.
     */
    DataResponse<LoginVO> registerLogin(RegisterUserDto dto);

    ApiResponse register(RegisterUserDto dto);

    ApiResponse changePassword(ChangePasswordDto dto);

    ApiResponse deleteUserBySelf(DeleteUserBySelfDto dto);

    DataResponse<Map<String, String>> configs(BaseDto dto);

    /**
     * The reward list comes back one page at a time, with the total count beside the entries.
     */
    DataResponse<PagedList<DashangVO>> dashang_list(DashangListDto dto);

    DataResponse<List<ProductVO>> productList(ProductListDto dto);

    DataResponse<List<ProductVO>> list_rewards(BaseDto dto);

    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    DataResponse<OrderVO> pay(PayDto dto);

    DataResponse<List<UserFeatureVO>> mergeFeatureFromOrder(OrderStatusDto dto);
}
